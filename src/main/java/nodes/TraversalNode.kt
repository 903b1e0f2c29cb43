/*
 * Maps Compose's traverseKey property onto a traversalKey() method that Java can implement.
 */
package nodes

import androidx.compose.ui.node.TraversableNode

/** TraversableNode whose key comes from traversalKey(). */
interface TraversalNode : TraversableNode {
    fun traversalKey(): Any

    fun onReset()

    override val traverseKey: Any get() = traversalKey()
}
