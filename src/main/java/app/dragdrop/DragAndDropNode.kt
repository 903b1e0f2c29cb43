/*
 * Routes drag events down a tree of drag-and-drop nodes, where each node forwards to the single
 * descendant it keeps in child. onMoved chooses that descendant. It keeps the current one while
 * the pointer stays inside it, and otherwise takes the first attached descendant holding the
 * pointer. It then sends exit, enter and move calls, so a newly chosen target gets onEntered
 * before onMoved. The other handlers only forward along the child chain, and onExited and onReset
 * also clear it.
 */
package app.dragdrop

import android.view.DragEvent
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import draganddrop.DragEventWrapper
import layout.containsPoint
import nodes.DragAndDropTarget
import nodes.TraversalNode
import nodes.traverseDescendants

internal class DragAndDropNode : Modifier.Node(), TraversalNode, DragAndDropTarget {

    /**
     * Descendant that receives forwarded events. It is null when no descendant holds the pointer,
     * and after onExited or onReset.
     */
    var child: DragAndDropNode? = null

    fun onDrop(event: DragEventWrapper): Boolean {
        // The result comes from the deepest node in the child chain. It is false whenever a node
        // in the chain has no child.
        return if (child != null) {
            child!!.onDrop(event)
        } else {
            false
        }
    }

    fun onEntered(event: DragEventWrapper) {
        if (child != null) {
            child!!.onEntered(event)
        }
    }

    fun onExited(event: DragEventWrapper) {
        if (child != null) {
            child!!.onExited(event)
        }
        // Clearing child here makes the next onMoved see currentTarget as null, so the next target
        // found is entered afresh.
        child = null
    }

    fun onMoved(event: DragEventWrapper) {
        var nextTarget: DragAndDropNode? = null
        // Snapshot taken before child is overwritten at the end, so the old target can be compared
        // and exited.
        val currentTarget = child
        // Keep the current target while the pointer stays inside it; otherwise search the descendants.
        if (currentTarget != null && containsPoint(
                currentTarget,
                Offset((event.dragEvent as DragEvent).x, (event.dragEvent as DragEvent).y)
            )
        ) {
            nextTarget = currentTarget
        }
        if (nextTarget == null) {
            val underPointer =
                if (!node.isAttached) {
                    null
                } else {
                    // Holds the match outside the callback. It stays null when no descendant
                    // contains the point.
                    val result = kotlin.jvm.internal.Ref.ObjectRef<TraversalNode?>()
                    traverseDescendants(
                        this,
                        object : kotlin.jvm.functions.Function1<DragAndDropNode, TraverseDescendantsAction> {
                            override fun invoke(node: DragAndDropNode): TraverseDescendantsAction {
                                // The first attached descendant that holds the pointer ends the search;
                                // detached ones are skipped with their subtrees.
                                return if (!node.isAttached) {
                                    TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
                                } else if (!containsPoint(node, Offset((event.dragEvent as DragEvent).x, (event.dragEvent as DragEvent).y))) {
                                    TraverseDescendantsAction.ContinueTraversal
                                } else {
                                    result.element = node
                                    TraverseDescendantsAction.CancelTraversal
                                }
                            }
                        }
                    )
                    result.element
                }
            nextTarget = underPointer as DragAndDropNode?
        }
        if (nextTarget != null && currentTarget == null) {
            nextTarget.onEntered(event)
            // onMoved follows onEntered so the new target picks its own child from this same
            // event.
            nextTarget.onMoved(event)
        } else if (nextTarget == null && currentTarget != null) {
            currentTarget.onExited(event)
        } else if (nextTarget != currentTarget) {
            if (currentTarget != null) {
                currentTarget.onExited(event)
            }
            if (nextTarget != null) {
                nextTarget.onEntered(event)
                nextTarget.onMoved(event)
            }
        } else if (nextTarget != null) {
            // Same target as before, so only the move is forwarded down.
            nextTarget.onMoved(event)
        }

        child = nextTarget
    }

    fun onEnded(event: DragEventWrapper) {
        if (child != null) {
            child!!.onEnded(event)
        }
    }

    override fun traversalKey(): Any = DragAndDropTraversalKey

    override fun onReset() {
        // Keeps a reset node from forwarding events to a stale descendant.
        child = null
    }
}
