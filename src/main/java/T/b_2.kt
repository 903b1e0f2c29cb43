package T

import androidx.compose.ui.Alignment

/** Alignment.Companion: n = Top (foundation.Rows.DefaultRowMeasurePolicy's alignment), p = Start. */
object b_2 {
    @JvmField
    val n: Alignment.Vertical = Alignment.Top

    @JvmField
    val p: Alignment.Horizontal = Alignment.Start
}
