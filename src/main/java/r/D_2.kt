package r

class D_2(@JvmField val a: W_2, @JvmField val b: M0.b_2) : J_2 {

    /**
     * Each side converts an integer inset through g0; the letters differ, since a reads b and d
     * reads a.
     */
    override fun a(layoutDirection: M0.k_2): Float {
        val insets = a
        val density = b
        return density.g0(insets.b(density, layoutDirection))
    }

    override fun b(layoutDirection: M0.k_2): Float {
        val insets = a
        val density = b
        return density.g0(insets.d(density, layoutDirection))
    }

    override fun c(): Float {
        val insets = a
        val density = b
        return density.g0(insets.c(density))
    }

    override fun d(): Float {
        val insets = a
        val density = b
        return density.g0(insets.a(density))
    }

    /**
     * Density is part of equality, so the same insets at another density compare unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is D_2) return false
        return a == other.a && b == other.b
    }

    override fun hashCode(): Int = a.hashCode() * 31 + b.hashCode()

    override fun toString(): String = "InsetsPaddingValues(insets=$a, density=$b)"
}
