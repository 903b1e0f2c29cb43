package t

/** LazySaveableStateHolder: c = previouslyComposedKeys. */
class H_2 {
    @JvmField
    val c: MutableSet<Any?> = mutableSetOf()
}
