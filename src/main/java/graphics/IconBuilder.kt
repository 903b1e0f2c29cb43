package graphics

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/** ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f) for Java, which can't pass Dp (the sizes are the fixed 24dp of a Material icon). */
class IconBuilder(name: String) {
    @JvmField
    val builder: ImageVector.Builder = ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f)

    companion object {
        /** materialPath: addPath(pathData, fill = SolidColor(Black)) */
        @JvmStatic
        fun materialPath(builder: IconBuilder, pathData: List<PathNode>, fill: SolidFill) {
            builder.builder.addPath(pathData, fill = fill.brush)
        }
    }
}
