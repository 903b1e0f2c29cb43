package a0

import androidx.compose.ui.graphics.Color

/** Color constants as packed values: b = Black, f = Gray (notice texts). */
object t_2 {
    @JvmField
    val b: Long = Color.Black.value.toLong()

    @JvmField
    val f: Long = Color.Gray.value.toLong()
}
