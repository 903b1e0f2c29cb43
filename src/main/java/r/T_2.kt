package r

/** UnionInsets: the larger of a and b on each side. */
class T_2(@JvmField val a: W_2, @JvmField val b: W_2) : W_2 {
    override fun a(density: M0.b_2) = maxOf(a.a(density), b.a(density))
    override fun b(density: M0.b_2, layoutDirection: M0.k_2) = maxOf(a.b(density, layoutDirection), b.b(density, layoutDirection))
    override fun c(density: M0.b_2) = maxOf(a.c(density), b.c(density))
    override fun d(density: M0.b_2, layoutDirection: M0.k_2) = maxOf(a.d(density, layoutDirection), b.d(density, layoutDirection))
}
