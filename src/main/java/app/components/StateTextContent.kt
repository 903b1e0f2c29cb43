/*
 * Emits the cloud sync item's supporting text. It is read from AppLanguage.strings each time it
 * composes, so it follows the language in force at that moment.
 */
package app.components

import material3.TextBridge
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import app.model.AppLanguage

/**
 * Supporting text of the cloud sync item (kind 2, the only one built), next to the switch that
 * [state] drives: the Firebase description.
 */
class StateTextContent(val state: MutableState<Any?>, val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The text comes only from the current language's strings, not from state.
            TextBridge.text(AppLanguage.strings.firebaseDescription, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        }
    }
}
