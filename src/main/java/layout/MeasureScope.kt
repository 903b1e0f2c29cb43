package layout

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/** MeasureScope. */
interface MeasureScope : Density {
    val layoutDirection: LayoutDirection
    fun layout(width: Int, height: Int, alignmentLines: Map<Any?, Any?>, placementBlock: (Any?) -> Unit): MeasureResult
}
