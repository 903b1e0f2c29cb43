/*
 * Emits one label from the current strings, picked by kind. The same skip test as the other slot
 * contents leaves the text as it was when nothing changed.
 */
package app.broadcast

import material3.TextBridge
import androidx.compose.runtime.Composer
import app.model.UiStrings

/** Text slots (field labels and list-item texts) read from [strings], chosen by [kind]. */
class ReportLabelContent(val strings: UiStrings, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return Unit
        }
        // A kind not listed, such as 7, falls to the else branch. A wrong kind therefore shows the
        // node mode description instead of failing.
        val text = when (kind) {
            2 -> strings.details
            3 -> strings.approximateLocation
            4 -> strings.locationPlaceholder
            5 -> strings.peopleAffected
            12 -> strings.language
            13 -> strings.languageDescription
            20 -> strings.nodeMode
            else -> strings.nodeModeDescription
        }
        TextBridge.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        return Unit
    }
}
