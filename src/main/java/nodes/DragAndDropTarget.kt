package nodes

/** Drag-and-drop target (type only). */
interface DragAndDropTarget
