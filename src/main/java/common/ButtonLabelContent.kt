package common

import material3.TextBridge
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import app.broadcast.ReportState
import app.model.UiStrings

/** Button content; kind 1, the report's send button: "sending" while a send runs. */
class ButtonLabelContent(val kind: Int, val state: MutableState<Any?>, val strings: UiStrings) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) != 16 || !composer.skipping) {
            val label = if ((state.value as ReportState).isSending) strings.sending else strings.createCrisisReport
            TextBridge.text(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
