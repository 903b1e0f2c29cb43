/*
 * useTempTable starts true and stays mutable; each tracker creates its own ObservedTableStates.
 */
package room

/** Room's trigger-based tracker as the open delegate sees it: the log table's kind and the table states. */
class TriggerBasedInvalidationTracker {
    @JvmField var useTempTable: Boolean = true
    @JvmField val observedTableStates: ObservedTableStates = ObservedTableStates()
}
