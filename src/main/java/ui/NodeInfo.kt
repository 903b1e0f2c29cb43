package ui

/** A traversed node that may block the drag-and-drop walk. */
interface NodeInfo {
    val isBlocking: Boolean
}
