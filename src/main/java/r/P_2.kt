package r

import androidx.compose.ui.layout.MeasurePolicy

/** RowMeasurePolicy(arrangement, alignment): the real one measures; equal arguments compare equal. */
data class P_2(val arrangement: f_2, val alignment: T.f_2) : MeasurePolicy by r_2.row(arrangement, alignment)
