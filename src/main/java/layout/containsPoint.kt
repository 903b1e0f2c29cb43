package layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.node.requireLayoutCoordinates

/** Whether [position] (root coordinates) lies inside the node's layout bounds. */
fun containsPoint(node: Modifier.Node, position: Offset): Boolean {
    if (!node.node.isAttached) return false
    val coordinates = node.requireLayoutCoordinates()
    if (!coordinates.isAttached) return false
    val topLeft = coordinates.positionInRoot()
    return position.x in topLeft.x..topLeft.x + coordinates.size.width && position.y in topLeft.y..topLeft.y + coordinates.size.height
}
