package r

import runtime.Outlines

class N_2 {
    @JvmField
    var a: Float = 0.0f

    @JvmField
    var b: Boolean = true

    @JvmField
    var c: w_2? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is N_2) return false
        // compareTo separates 0.0 from -0.0 and treats NaN as equal to itself, matching Float
        // hashCode.
        if (this.a.compareTo(other.a) != 0) return false
        if (this.b != other.b) return false
        return this.c == other.c
    }

    override fun hashCode(): Int {
        val v2 = Outlines.mixHash(this.a.hashCode() * 31, 31, this.b)
        val v0 = this.c
        return (v2 + (if (v0 == null) 0 else v0.hashCode())) * 31
    }

    override fun toString(): String {
        return "RowColumnParentData(weight=$a, fill=$b, crossAxisAlignment=$c, flowLayoutData=null)"
    }
}
