package gestures

/** ScrollableContainerNode: enabled. */
open class ScrollableContainerNode(@JvmField var enabled: Boolean)
