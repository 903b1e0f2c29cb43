package graphics

import androidx.compose.ui.graphics.Color

/** Color constants as packed values, for Java. */
object PackedColors {
    @JvmField
    val black: Long = Color.Black.value.toLong()
}
