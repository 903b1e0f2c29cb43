package app.dragdrop

import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import kotlin.jvm.internal.Lambda
import nodes.TraversalNode

internal class ClearChildTraversal(arity: Int) : Lambda<TraverseDescendantsAction>(arity), Function1<TraversalNode, TraverseDescendantsAction> {
    override fun invoke(node: TraversalNode): TraverseDescendantsAction {
        val dm = node as DragAndDropNode
        // Detached nodes skip their whole subtree, so descendants there keep their child.
        return if (!dm.node.isAttached) {
            TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
        } else {
            dm.child = null
            TraverseDescendantsAction.ContinueTraversal
        }
    }
}
