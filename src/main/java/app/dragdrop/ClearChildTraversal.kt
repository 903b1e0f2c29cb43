/*
 * Traversal callback that clears the remembered child target of every attached drag-and-drop node
 * it visits, and skips each detached node together with its descendants.
 */
package app.dragdrop

import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import kotlin.jvm.internal.Lambda
import nodes.TraversalNode

internal class ClearChildTraversal(arity: Int) : Lambda<TraverseDescendantsAction>(arity), Function1<TraversalNode, TraverseDescendantsAction> {
    override fun invoke(node: TraversalNode): TraverseDescendantsAction {
        // Any visited node that is not a DragAndDropNode makes this cast throw.
        val dragNode = node as DragAndDropNode
        return if (!dragNode.node.isAttached) {
            TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
        } else {
            dragNode.child = null
            TraverseDescendantsAction.ContinueTraversal
        }
    }
}
