/*
 * Looks values up by ProvidableModifierLocal key; the result may be null.
 */
package modifier

/** ModifierLocalReadScope: current(key) is the key's current value. */
interface ModifierLocalReadScope {
    fun current(key: ProvidableModifierLocal): Any?
}
