package geometry

import androidx.compose.ui.geometry.Offset

/** Offset(x, y) */
fun offsetOf(x: Float, y: Float): Offset = Offset(x, y)
