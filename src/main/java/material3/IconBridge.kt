/*
 * Forwards an explicit-composer Icon call to Material 3, resolving each defaulted parameter from a
 * bit mask in which bit 0 is imageVector and bit 3 is tint.
 */
package material3

import runtime.compose
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/** Material 3 Icon(ImageVector, ...); a set mask bit means "default". */
object IconBridge {
    @JvmStatic
    fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) {
        fun given(bit: Int) = default and (1 shl bit) == 0
        composer.compose {
            // A given tint reinterprets the Long bit for bit as the packed ULong colour. The
            // default reads LocalContentColor, which works only inside the composition that
            // compose opens.
            Icon(
                imageVector = imageVector,
                contentDescription = contentDescription,
                modifier = if (given(2) && modifier != null) modifier else Modifier,
                tint = if (given(3)) Color(tint.toULong()) else LocalContentColor.current,
            )
        }
    }
}
