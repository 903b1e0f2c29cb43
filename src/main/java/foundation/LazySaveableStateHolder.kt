package foundation

/** LazySaveableStateHolder and its previously composed keys. */
class LazySaveableStateHolder {
    @JvmField
    val previouslyComposedKeys: MutableSet<Any?> = mutableSetOf()
}
