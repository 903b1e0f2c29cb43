package r

/** ExcludeInsets: a minus b, never below 0. */
class x_2(@JvmField val a: W_2, @JvmField val b: W_2) : W_2 {
    override fun a(density: M0.b_2) = (a.a(density) - b.a(density)).coerceAtLeast(0)
    override fun b(density: M0.b_2, layoutDirection: M0.k_2) = (a.b(density, layoutDirection) - b.b(density, layoutDirection)).coerceAtLeast(0)
    override fun c(density: M0.b_2) = (a.c(density) - b.c(density)).coerceAtLeast(0)
    override fun d(density: M0.b_2, layoutDirection: M0.k_2) = (a.d(density, layoutDirection) - b.d(density, layoutDirection)).coerceAtLeast(0)
}
