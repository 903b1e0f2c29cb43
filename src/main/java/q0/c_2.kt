package q0

/** ModifierLocalConsumer: k = onModifierLocalsUpdated. */
interface c_2 {
    fun k(scope: g)
}
