/*
 * Forwards an explicit-composer ListItem call to Material 3. Each content slot is an untyped block
 * made into real content by asComposable. A set mask bit or a null value sends that parameter to
 * its ListItemDefaults value or leaves the slot empty.
 */
package material3

import runtime.compose
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemColors
import androidx.compose.material3.ListItemDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import runtime.asComposable

/** Material 3 ListItem; content slots are explicit-composer blocks or runtime.ComposableBlock; a set mask bit means "default". */
object ListItemBridge {
    @JvmStatic
    fun listItem(
        headline: Any, modifier: Modifier?, overline: Any?, supporting: Any?, leading: Any?, trailing: Any?,
        colors: ListItemColors?, tonalElevation: Float, shadowElevation: Float, composer: Composer, changed: Int, default: Int,
    ) {
        // Bits count from headline as bit 0: bit 1 is modifier, bits 2 to 5 are overline,
        // supporting, leading and trailing, and bits 7 and 8 are the two elevations.
        fun given(bit: Int) = default and (1 shl bit) == 0
        fun slot(bit: Int, block: Any?) = if (given(bit) && block != null) asComposable(block) else null
        composer.compose {
            // Elevations arrive as plain Float dp values; for example, 2f with bit 7 clear becomes
            // a tonal elevation of 2.dp.
            ListItem(
                headlineContent = asComposable(headline),
                modifier = if (given(1) && modifier != null) modifier else Modifier,
                overlineContent = slot(2, overline),
                supportingContent = slot(3, supporting),
                leadingContent = slot(4, leading),
                trailingContent = slot(5, trailing),
                colors = if (given(6) && colors != null) colors else ListItemDefaults.colors(),
                tonalElevation = if (given(7)) tonalElevation.dp else ListItemDefaults.Elevation,
                shadowElevation = if (given(8)) shadowElevation.dp else ListItemDefaults.Elevation,
            )
        }
    }
}
