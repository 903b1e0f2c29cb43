/*
 * Builds the options chip label: the priority text, a colon and space, then the chosen category's
 * priority, read from the form state each time it composes.
 */
package app.broadcast

import material3.TextBridge
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import app.model.UiStrings

/** Label of the options chip: the priority that the chosen category gives the report. */
class ReportOptionsContent(val strings: UiStrings, val state: MutableState<Any?>) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        if ((changed and 3) != 2 || !composer.skipping) {
            // The cast requires state to hold a ReportState, or it throws. Reading state.value
            // here makes the label follow category changes.
            val priority = (state.value as ReportState).category.priority
            TextBridge.text(strings.priority + ": " + priority, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
