package r

// Passes through only the sides whose bits are set in b.
class H_2(@JvmField val a: W_2, @JvmField val b: Int) : W_2 {

    override fun a(density: M0.b_2): Int {
        // Bit 0x10, labelled Top in toString, gates a regardless of direction; a cleared bit
        // yields 0.
        return if ((b and 0x10) != 0) a.a(density) else 0
    }

    override fun b(density: M0.b_2, layoutDirection: M0.k_2): Int {
        // Bit 4 passes this side in left-to-right layout and bit 1 in right-to-left.
        return if (((if (layoutDirection == M0.k_2.Ltr) 4 else 1) and b) != 0) a.b(density, layoutDirection) else 0
    }

    override fun c(density: M0.b_2): Int {
        return if ((b and 0x20) != 0) a.c(density) else 0
    }

    override fun d(density: M0.b_2, layoutDirection: M0.k_2): Int {
        // Same scheme, with 8 for left-to-right and 2 for right-to-left.
        return if (((if (layoutDirection == M0.k_2.Ltr) 8 else 2) and b) != 0) a.d(density, layoutDirection) else 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is H_2) return false
        return a == other.a && b == other.b
    }

    override fun hashCode(): Int = a.hashCode() * 31 + b.hashCode()

    override fun toString(): String {
        val builder = StringBuilder("(").append(a).append(" only ")
        val builder1 = StringBuilder("WindowInsetsSides(")
        val builder2 = StringBuilder()
        val sides = b
        val start = c_2.c
        // A name is added only when every bit of its mask is set; sides 0x30 list Top and Bottom.
        if ((sides and start) == start) {
            c_2.f(builder2, "Start")
        }
        val left = c_2.e
        if ((sides and left) == left) {
            c_2.f(builder2, "Left")
        }
        if ((sides and 0x10) == 16) {
            c_2.f(builder2, "Top")
        }
        val end = c_2.d
        if ((sides and end) == end) {
            c_2.f(builder2, "End")
        }
        val right = c_2.f
        if ((sides and right) == right) {
            c_2.f(builder2, "Right")
        }
        if ((sides and 0x20) == 32) {
            c_2.f(builder2, "Bottom")
        }
        val s = builder2.toString()
        return builder.append(builder1.append(s).append(')').toString()).append(')').toString()
    }
}
