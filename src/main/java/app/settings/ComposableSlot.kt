/*
 * Supplies fixed composable slots for the settings screen, chosen by kind: 0 draws a tune icon,
 * and 1 to 3 draw list items whose texts come from ComposableConstants. Each call casts its second
 * argument to Composer and its third to a number of change flags, then either skips the group or
 * emits content. The tune icon vector is built on the first kind 0 composition and kept in a
 * file-level variable, so later compositions and all instances share it. The companion holds one
 * ready instance per kind.
 */
package app.settings

import material3.ListItemBridge
import material3.IconBridge
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector

// Tune icon, built on first use and reused afterwards.
private var tuneIcon: ImageVector? = null

/**
 * kind picks the branch in invoke, and every value above 2 takes the last branch.
 */
class ComposableSlot(val kind: Int) : (Any?, Any?, Any?) -> Unit {
    /**
     * p1 is ignored by every branch; a p2 that is not a Composer, or a p3 that is not a Number,
     * throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            // Top app bar action showing the tune icon
            0 -> {
                val composer: Composer = p2 as Composer
                val changed: Int = (p3 as Number).toInt()
                // Every kind uses the same guard: the body runs unless (changed and 0x11) is 16
                // and skipping is true.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    var icon = tuneIcon
                    if (icon == null) {
                        // The default size is 24 by 24 dp over a 24 by 24 viewport, so one path
                        // unit equals one dp.
                        val builder = ImageVector.Builder("Filled.Tune", 24.dp, 24.dp, 24f, 24f)
                        val fill = SolidColor(Color.Black)
                        val path = PathBuilder()
                        // First subpath: a 6 by 2 rectangle from (3,17) to (9,19), the left part
                        // of the bottom bar.
                        path.moveTo(3.0f, 17.0f)
                        path.verticalLineToRelative(2.0f)
                        path.horizontalLineToRelative(6.0f)
                        path.verticalLineToRelative(-2.0f)
                        path.lineTo(3.0f, 17.0f)
                        path.close()
                        // Second subpath: a 10 by 2 rectangle from (3,5) to (13,7), the left part
                        // of the top bar.
                        path.moveTo(3.0f, 5.0f)
                        path.verticalLineToRelative(2.0f)
                        path.horizontalLineToRelative(10.0f)
                        path.lineTo(13.0f, 5.0f)
                        path.lineTo(3.0f, 5.0f)
                        path.close()
                        // Third subpath: the bottom knob, x 11 to 13 and y 15 to 21, joined to the
                        // bar segment x 13 to 21 and y 17 to 19.
                        path.moveTo(13.0f, 21.0f)
                        path.verticalLineToRelative(-2.0f)
                        path.horizontalLineToRelative(8.0f)
                        path.verticalLineToRelative(-2.0f)
                        path.horizontalLineToRelative(-8.0f)
                        path.verticalLineToRelative(-2.0f)
                        path.horizontalLineToRelative(-2.0f)
                        path.verticalLineToRelative(6.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.close()
                        // Fourth subpath: the middle knob, x 7 to 9 and y 9 to 15, joined to the
                        // bar segment x 3 to 7 and y 11 to 13.
                        path.moveTo(7.0f, 9.0f)
                        path.verticalLineToRelative(2.0f)
                        path.lineTo(3.0f, 11.0f)
                        path.verticalLineToRelative(2.0f)
                        path.horizontalLineToRelative(4.0f)
                        path.verticalLineToRelative(2.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.lineTo(9.0f, 9.0f)
                        path.lineTo(7.0f, 9.0f)
                        path.close()
                        // Fifth subpath: the right part of the middle bar, x 11 to 21 and y 11 to
                        // 13.
                        path.moveTo(21.0f, 13.0f)
                        path.verticalLineToRelative(-2.0f)
                        path.lineTo(11.0f, 11.0f)
                        path.verticalLineToRelative(2.0f)
                        path.horizontalLineToRelative(10.0f)
                        path.close()
                        // Sixth subpath: the top knob, x 15 to 17 and y 3 to 9, joined to the bar
                        // segment x 17 to 21 and y 5 to 7.
                        path.moveTo(15.0f, 9.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.lineTo(17.0f, 7.0f)
                        path.horizontalLineToRelative(4.0f)
                        path.lineTo(21.0f, 5.0f)
                        path.horizontalLineToRelative(-4.0f)
                        path.lineTo(17.0f, 3.0f)
                        path.horizontalLineToRelative(-2.0f)
                        path.verticalLineToRelative(6.0f)
                        path.close()
                        // The path and fill are handed to the builder before builder.build() produces
                        // the icon that gets cached.
                        builder.addPath(path.nodes, fill = fill)
                        icon = builder.build()
                        tuneIcon = icon
                    }
                    // Runs on every composition that is not skipped, whether the icon was just
                    // built or came from tuneIcon.
                    IconBridge.icon(icon, null, null, 0L, composer, 48, 12)
                }
            }
            1 -> {
                val composer: Composer = p2 as Composer
                val changed: Int = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Both texts are shared ComposableConstants slots, so this item captures no
                    // state and one instance serves every composition.
                    ListItemBridge.listItem(
                        ComposableConstants.searchFrequencyContent,
                        null,
                        null,
                        ComposableConstants.searchIntervalContent,
                        null,
                        null,
                        null,
                        0.0f,
                        0.0f,
                        composer,
                        3078,
                        502
                    )
                }
            }
            // This matches kind 1 except that the About texts replace the search frequency texts.
            2 -> {
                val composer: Composer = p2 as Composer
                val changed: Int = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ListItemBridge.listItem(
                        ComposableConstants.aboutContent,
                        null,
                        null,
                        ComposableConstants.descriptionContent,
                        null,
                        null,
                        null,
                        0.0f,
                        0.0f,
                        composer,
                        3078,
                        502
                    )
                }
            }
            else -> {
                val composer: Composer = p2 as Composer
                val changed: Int = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 3 is the only branch that passes a modifier, a zero top padding, and it
                    // passes different trailing integers than kinds 1 and 2.
                    val modifier = Modifier.padding(top = 0.dp)
                    ListItemBridge.listItem(
                        ComposableConstants.contactContent,
                        modifier,
                        null,
                        ComposableConstants.contactAddressContent,
                        null,
                        null,
                        null,
                        0.0f,
                        0.0f,
                        composer,
                        3126,
                        500
                    )
                }
            }
        }
    }

    companion object {
        @JvmField
        val tuneIconAction = ComposableSlot(0)

        @JvmField
        val searchFrequencyItem = ComposableSlot(1)

        @JvmField
        val aboutItem = ComposableSlot(2)

        @JvmField
        val contactItem = ComposableSlot(3)
    }
}
