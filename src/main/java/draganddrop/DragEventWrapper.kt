package draganddrop

/** DragAndDropEvent: dragEvent is the platform DragEvent. */
class DragEventWrapper(@JvmField val dragEvent: Any)
