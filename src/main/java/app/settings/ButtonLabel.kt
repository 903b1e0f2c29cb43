/*
 * Renders a button's text label as a composable lambda that takes a composer and change flags, and
 * skips the text call when the composer allows it. Both kind branches run identical code, so kind
 * does not change what is drawn.
 */
package app.settings

import material3.TextBridge
import androidx.compose.runtime.Composer

// Text content of a Button (kind 0) or a TextButton (any other kind).
class ButtonLabel(
    val label: String,
    val kind: Int
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val composer: Composer = p2 as Composer
                val changed: Int = (p3 as Number).toInt()
                // Worked example: changed 16 masks to 16, so the text is skipped while
                // composer.skipping is true; changed 17 masks to 17 and changed 0 masks to 0, so
                // both always emit the text.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextBridge.text(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070)
                }
            }
            else -> {
                val composer: Composer = p2 as Composer
                val changed: Int = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextBridge.text(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070)
                }
            }
        }
    }
}
