package foundation

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/** UnionInsets: the larger of first and second on each side. */
class UnionInsets(@JvmField val first: WindowInsets, @JvmField val second: WindowInsets) : WindowInsets {
    override fun getTop(density: Density) = maxOf(first.getTop(density), second.getTop(density))
    override fun getRight(density: Density, layoutDirection: LayoutDirection) = maxOf(first.getRight(density, layoutDirection), second.getRight(density, layoutDirection))
    override fun getBottom(density: Density) = maxOf(first.getBottom(density), second.getBottom(density))
    override fun getLeft(density: Density, layoutDirection: LayoutDirection) = maxOf(first.getLeft(density, layoutDirection), second.getLeft(density, layoutDirection))
}
