package app.dragdrop

import kotlin.jvm.internal.Lambda
import nodes.TraversalControl
import nodes.TraversalNode

internal class ClearChildTraversal(arity: Int) : Lambda<TraversalControl>(arity), Function1<TraversalNode, TraversalControl> {
    override fun invoke(node: TraversalNode): TraversalControl {
        val dm = node as DragAndDropNode
        // Detached nodes skip their whole subtree, so descendants there keep their child.
        return if (!dm.node.isAttached) {
            TraversalControl.SkipSubtreeAndContinueTraversal
        } else {
            dm.child = null
            TraversalControl.ContinueTraversal
        }
    }
}
