package foundation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

/** RowMeasurePolicy(arrangement, alignment): the real one measures; equal arguments compare equal. */
data class RowPolicy(val arrangement: Arrangement.Horizontal, val alignment: Alignment.Vertical) :
    MeasurePolicy by MeasurePolicies.rowMeasurePolicy(arrangement, alignment)
