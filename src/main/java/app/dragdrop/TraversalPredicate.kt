package app.dragdrop

import draganddrop.DragEventWrapper
import gestures.ScrollableContainerNode
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import nodes.TraversalNode
import ui.NodeInfo
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction

/**
 * Shared traversal callback; [mode] selects which check is applied to each visited node.
 */
internal class TraversalPredicate : Lambda<Any>, Function1<Any?, Any> {
    /**
     * Any mode value other than 0 or 1 falls through to the scrollable-container check.
     */
    val mode: Int
    val flag: Ref.BooleanRef

    constructor(event: DragEventWrapper, node: DragAndDropNode, flag: Ref.BooleanRef) : super(1) {
        mode = 0
        this.flag = flag
    }

    constructor(flag: Ref.BooleanRef, mode: Int) : super(1) {
        this.mode = mode
        this.flag = flag
    }

    override fun invoke(node: Any?): Any {
        return when (mode) {
            0 -> {
                val dragNode = node as DragAndDropNode
                if (!dragNode.isAttached) {
                    TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
                } else {
                    // An attached child is a drag-and-drop target, so it takes the drag.
                    flag.element = true
                    TraverseDescendantsAction.ContinueTraversal
                }
            }
            // The first blocking node clears the flag and ends the walk; if none block, the flag
            // keeps its prior value.
            1 -> {
                if ((node as NodeInfo).isBlocking) {
                    flag.element = false
                    TraverseDescendantsAction.CancelTraversal
                } else {
                    TraverseDescendantsAction.ContinueTraversal
                }
            }
            else -> {
                val traversalNode = node as TraversalNode
                // Once a scrollable container is found enabled, the flag stays set and traversal stops.
                val enabled = flag.element || (traversalNode as ScrollableContainerNode).enabled
                flag.element = enabled
                // Returns a Boolean rather than a TraverseDescendantsAction: true continues only
                // while no enabled container has been seen.
                !enabled
            }
        }
    }
}
