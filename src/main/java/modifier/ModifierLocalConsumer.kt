/*
 * Callback contract that receives a read scope for looking up modifier-local values.
 */
package modifier

/** ModifierLocalConsumer. */
interface ModifierLocalConsumer {
    fun onModifierLocalsUpdated(scope: ModifierLocalReadScope)
}
