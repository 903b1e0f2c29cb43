package q0

/** ModifierLocalProvider. */
interface f_2 {
    fun getKey(): h_2
    fun getValue(): Any
}
