package H

import androidx.compose.runtime.MutableState

/** R8's snapshot state: the real state [s] seen as [b0_2]; two wrappers of one state are equal. */
class i0_2(@JvmField val s: MutableState<Any?>) : b0_2, MutableState<Any?> by s {
    override var value: Any?
        get() = s.value
        set(v) { s.value = v }

    override fun equals(other: Any?): Boolean = other is i0_2 && other.s === s

    override fun hashCode(): Int = System.identityHashCode(s)
}
