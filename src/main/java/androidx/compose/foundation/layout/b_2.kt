package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** PaddingKt; dp values as numbers; a set mask bit means "default" (0.dp). */
object b_2 {
    /** padding(all) */
    @JvmStatic
    fun g(modifier: Modifier, all: Number): Modifier = modifier.padding(all.toFloat().dp)

    /** padding(horizontal, vertical) */
    @JvmStatic
    fun i(modifier: Modifier, horizontal: Number, vertical: Number, default: Int): Modifier =
        modifier.padding(horizontal = dp(horizontal, default, 0), vertical = dp(vertical, default, 1))

    /** padding(start, top, end, bottom) */
    @JvmStatic
    fun j(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number, default: Int): Modifier =
        modifier.padding(dp(start, default, 0), dp(top, default, 1), dp(end, default, 2), dp(bottom, default, 3))

    /** padding(paddingValues) */
    @JvmStatic
    fun f(modifier: Modifier, paddingValues: PaddingValues): Modifier = modifier.padding(paddingValues)

    private fun dp(value: Number, default: Int, bit: Int) = if (default and (1 shl bit) == 0) value.toFloat().dp else 0.dp
}
