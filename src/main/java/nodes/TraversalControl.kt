package nodes

typealias TraversalControl = androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
