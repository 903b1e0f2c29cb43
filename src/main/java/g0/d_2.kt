package g0

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/** ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f) (R8 dropped the constant sizes). */
class d_2(name: String) {
    @JvmField
    val builder: ImageVector.Builder = ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f)

    /** build() */
    fun b(): e_2 = e_2(builder.build())

    companion object {
        /** materialPath: addPath(pathData, fill = SolidColor(Black)) */
        @JvmStatic
        fun a(builder: d_2, pathData: List<PathNode>, fill: a0.O_2) {
            builder.builder.addPath(pathData, fill = fill.brush)
        }
    }
}
