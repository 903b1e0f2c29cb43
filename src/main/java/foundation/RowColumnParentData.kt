package foundation

import runtime.Outlines

class RowColumnParentData {
    @JvmField
    var weight: Float = 0.0f

    @JvmField
    var fill: Boolean = true

    @JvmField
    var crossAxisAlignment: CrossAxisAlignment? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RowColumnParentData) return false
        // compareTo separates 0.0 from -0.0 and treats NaN as equal to itself, matching Float
        // hashCode.
        if (this.weight.compareTo(other.weight) != 0) return false
        if (this.fill != other.fill) return false
        return this.crossAxisAlignment == other.crossAxisAlignment
    }

    override fun hashCode(): Int {
        val result = Outlines.mixHash(this.weight.hashCode() * 31, 31, this.fill)
        val alignment = this.crossAxisAlignment
        return (result + (if (alignment == null) 0 else alignment.hashCode())) * 31
    }

    override fun toString(): String {
        return "RowColumnParentData(weight=$weight, fill=$fill, crossAxisAlignment=$crossAxisAlignment, flowLayoutData=null)"
    }
}
