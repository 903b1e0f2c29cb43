/*
 * Draws a chip label as plain text of the mode's enum name, taking the composer in p1 and the
 * change flags in p2.
 */
package app.theme

import material3.TextBridge
import androidx.compose.runtime.Composer
import app.model.NodeMode

/** Label of a node mode chip (kind 2, the only one built): the mode's name, as it is stored. */
class OptionLabelLambda(val value: NodeMode, val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        // When the flags masked with 3 equal 2 and the composer may skip, the text is not drawn
        // again.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            TextBridge.text(value.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        }
    }
}
