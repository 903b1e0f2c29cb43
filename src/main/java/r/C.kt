package r

import E.O0
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import unit.PackedConstraints

class C(@JvmField val a: W_2) : p0.r_2, q0.c_2, q0.f_2 {
    @JvmField
    val b: MutableState<Any?>

    @JvmField
    val c: MutableState<Any?>

    /**
     * Both states hold the constructor's insets until k supplies the consumed insets.
     */
    init {
        val policy = structuralEqualityPolicy<Any?>()
        b = mutableStateOf(a, policy)
        c = mutableStateOf(a, policy)
    }

    /**
     * Equality and hash use only a, so the two states never affect comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is C) return false
        return other.a == a
    }

    override fun getKey(): q0.h_2 = Z_2.a

    override fun getValue(): Any = c.value as W_2

    override fun hashCode(): Int = a.hashCode()

    override fun i(measureScope: p0.H_2, measurable: p0.E_2, constraints: Long): p0.G_2 {
        val v1 = this.b
        val left: Int = (v1.value as W_2).d(measureScope, measureScope.layoutDirection)
        val top: Int = (v1.value as W_2).a(measureScope)
        val right: Int = (v1.value as W_2).b(measureScope, measureScope.layoutDirection)
        val bottom: Int = (v1.value as W_2).c(measureScope)
        val horizontal: Int = right + left
        val vertical: Int = bottom + top
        // The child is measured inside constraints shrunk by the insets, then the size is grown
        // back and clamped; 10 left plus 20 right trims width by 30.
        val placeable: p0.O_2 = measurable.b(PackedConstraints.offset(-horizontal, -vertical, constraints))
        val width: Int = PackedConstraints.constrainWidth(placeable.a_3 + horizontal, constraints)
        val height: Int = PackedConstraints.constrainHeight(placeable.b + vertical, constraints)
        val placement = O0(placeable, left, top, 2)
        return measureScope.o0(width, height, emptyMap(), placement)
    }

    /**
     * Reads insets consumed by ancestors under Z_2.a, the same key that getValue exposes c under.
     */
    override fun k(scope: q0.g) {
        val consumed = scope.f(Z_2.a) as W_2
        val a = this.a
        b.value = x_2(a, consumed)
        c.value = T_2(consumed, a)
    }
}
