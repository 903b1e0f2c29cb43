package T

import androidx.compose.ui.Alignment

/** Alignment.Companion: n = Top (DefaultRowMeasurePolicy's alignment, see r.O_2), p = Start. */
object b_2 {
    @JvmField
    val n: Alignment.Vertical = Alignment.Top

    @JvmField
    val p: Alignment.Horizontal = Alignment.Start
}
