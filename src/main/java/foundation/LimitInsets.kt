package foundation

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

// Passes through only the sides whose bits are set in sides.
class LimitInsets(@JvmField val insets: WindowInsets, @JvmField val sides: Int) : WindowInsets {

    override fun getTop(density: Density): Int {
        // Bit 0x10, labelled Top in toString, gates getTop regardless of direction; a cleared bit
        // yields 0.
        return if ((sides and 0x10) != 0) insets.getTop(density) else 0
    }

    override fun getRight(density: Density, layoutDirection: LayoutDirection): Int {
        // Bit 4 passes this side in left-to-right layout and bit 1 in right-to-left.
        return if (((if (layoutDirection == LayoutDirection.Ltr) 4 else 1) and sides) != 0) insets.getRight(density, layoutDirection) else 0
    }

    override fun getBottom(density: Density): Int {
        return if ((sides and 0x20) != 0) insets.getBottom(density) else 0
    }

    override fun getLeft(density: Density, layoutDirection: LayoutDirection): Int {
        // Same scheme, with 8 for left-to-right and 2 for right-to-left.
        return if (((if (layoutDirection == LayoutDirection.Ltr) 8 else 2) and sides) != 0) insets.getLeft(density, layoutDirection) else 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LimitInsets) return false
        return insets == other.insets && sides == other.sides
    }

    override fun hashCode(): Int = insets.hashCode() * 31 + sides.hashCode()

    override fun toString(): String {
        val builder = StringBuilder("(").append(insets).append(" only ")
        val builder1 = StringBuilder("WindowInsetsSides(")
        val builder2 = StringBuilder()
        val start = WindowInsetsSides.Start
        // A name is added only when every bit of its mask is set; sides 0x30 list Top and Bottom.
        if ((sides and start) == start) {
            WindowInsetsSides.appendPlus(builder2, "Start")
        }
        val left = WindowInsetsSides.Left
        if ((sides and left) == left) {
            WindowInsetsSides.appendPlus(builder2, "Left")
        }
        if ((sides and 0x10) == 16) {
            WindowInsetsSides.appendPlus(builder2, "Top")
        }
        val end = WindowInsetsSides.End
        if ((sides and end) == end) {
            WindowInsetsSides.appendPlus(builder2, "End")
        }
        val right = WindowInsetsSides.Right
        if ((sides and right) == right) {
            WindowInsetsSides.appendPlus(builder2, "Right")
        }
        if ((sides and 0x20) == 32) {
            WindowInsetsSides.appendPlus(builder2, "Bottom")
        }
        val s = builder2.toString()
        return builder.append(builder1.append(s).append(')').toString()).append(')').toString()
    }
}
