package B1

/** R8 name of TriggerBasedInvalidationTracker: d useTempTable, h observedTableStates. */
class d0_2 {
    @JvmField var d: Boolean = true
    @JvmField val h: t_2 = t_2()
}
