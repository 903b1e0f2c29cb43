package foundation

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/** ExcludeInsets: included minus excluded, never below 0. */
class ExcludeInsets(@JvmField val included: WindowInsets, @JvmField val excluded: WindowInsets) : WindowInsets {
    override fun getTop(density: Density) = (included.getTop(density) - excluded.getTop(density)).coerceAtLeast(0)
    override fun getRight(density: Density, layoutDirection: LayoutDirection) = (included.getRight(density, layoutDirection) - excluded.getRight(density, layoutDirection)).coerceAtLeast(0)
    override fun getBottom(density: Density) = (included.getBottom(density) - excluded.getBottom(density)).coerceAtLeast(0)
    override fun getLeft(density: Density, layoutDirection: LayoutDirection) = (included.getLeft(density, layoutDirection) - excluded.getLeft(density, layoutDirection)).coerceAtLeast(0)
}
