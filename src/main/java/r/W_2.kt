package r

/** R8's WindowInsets in px: a = top, b = right, c = bottom, d = left. */
interface W_2 {
    fun a(density: M0.b_2): Int
    fun b(density: M0.b_2, layoutDirection: M0.k_2): Int
    fun c(density: M0.b_2): Int
    fun d(density: M0.b_2, layoutDirection: M0.k_2): Int
}
