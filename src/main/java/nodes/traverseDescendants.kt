package nodes

import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import androidx.compose.ui.node.traverseDescendants as traverse

/** TraversableNode.traverseDescendants; [block] takes nodes of the caller's own type. */
@Suppress("UNCHECKED_CAST")
fun traverseDescendants(node: TraversalNode, block: kotlin.jvm.functions.Function1<Nothing, TraverseDescendantsAction>) =
    node.traverse((block as Any) as (TraversalNode) -> TraverseDescendantsAction)
