/*
 * Pairs a ProvidableModifierLocal key with the value it supplies.
 */
package modifier

/** ModifierLocalProvider. */
interface ModifierLocalProvider {
    fun getKey(): ProvidableModifierLocal
    fun getValue(): Any
}
