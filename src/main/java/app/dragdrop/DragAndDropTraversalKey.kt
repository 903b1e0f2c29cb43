package app.dragdrop

/** The traverse key of drag-and-drop nodes. */
object DragAndDropTraversalKey
