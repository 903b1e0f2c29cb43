package r

/** ModifierLocalConsumedWindowInsets (default: no insets). */
object Z_2 {
    @JvmField
    val a: q0.h_2 = q0.h_2 { NoInsets }
}

private object NoInsets : W_2 {
    override fun a(density: M0.b_2) = 0
    override fun b(density: M0.b_2, layoutDirection: M0.k_2) = 0
    override fun c(density: M0.b_2) = 0
    override fun d(density: M0.b_2, layoutDirection: M0.k_2) = 0
}
