package q0

/** ModifierLocalReadScope: f = current(key). */
interface g {
    fun f(key: h_2): Any?
}
