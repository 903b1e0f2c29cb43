package foundation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

class InsetsPaddingValues(@JvmField val insets: WindowInsets, @JvmField val density: Density) : PaddingValues {

    /**
     * Each side converts an integer inset to dp at the density; the sides differ, since the right
     * padding reads getRight and the top padding reads getTop.
     */
    override fun calculateRightPadding(layoutDirection: LayoutDirection): Dp {
        return with(density) { insets.getRight(this, layoutDirection).toDp() }
    }

    override fun calculateLeftPadding(layoutDirection: LayoutDirection): Dp {
        return with(density) { insets.getLeft(this, layoutDirection).toDp() }
    }

    override fun calculateBottomPadding(): Dp {
        return with(density) { insets.getBottom(this).toDp() }
    }

    override fun calculateTopPadding(): Dp {
        return with(density) { insets.getTop(this).toDp() }
    }

    /**
     * Density is part of equality, so the same insets at another density compare unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InsetsPaddingValues) return false
        return insets == other.insets && density == other.density
    }

    override fun hashCode(): Int = insets.hashCode() * 31 + density.hashCode()

    override fun toString(): String = "InsetsPaddingValues(insets=$insets, density=$density)"
}
