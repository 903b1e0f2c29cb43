package r

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/** PaddingValues in dp: a = right, b = left, c = bottom, d = top. [of] and [toPaddingValues] convert from and to the real type. */
interface J_2 {
    fun a(layoutDirection: M0.k_2): Float
    fun b(layoutDirection: M0.k_2): Float
    fun c(): Float
    fun d(): Float

    companion object {
        @JvmStatic
        fun of(padding: PaddingValues): J_2 = RealPadding(padding)

        @JvmStatic
        fun toPaddingValues(padding: J_2): PaddingValues = (padding as? RealPadding)?.padding ?: object : PaddingValues {
            override fun calculateLeftPadding(layoutDirection: LayoutDirection): Dp = padding.b(layoutDirection).dp
            override fun calculateTopPadding(): Dp = padding.d().dp
            override fun calculateRightPadding(layoutDirection: LayoutDirection): Dp = padding.a(layoutDirection).dp
            override fun calculateBottomPadding(): Dp = padding.c().dp
        }
    }
}

private data class RealPadding(val padding: PaddingValues) : J_2 {
    override fun a(layoutDirection: M0.k_2) = padding.calculateRightPadding(layoutDirection).value
    override fun b(layoutDirection: M0.k_2) = padding.calculateLeftPadding(layoutDirection).value
    override fun c() = padding.calculateBottomPadding().value
    override fun d() = padding.calculateTopPadding().value
}
