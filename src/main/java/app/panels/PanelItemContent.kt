/*
 * Compose content for the sync settings panel, called with an explicit composer in p2 and change
 * flags in p3. It lays out a column. The column's list item carries the status text, and the sync
 * button content sits below it, both built from the shared state holders.
 */
package app.panels

import androidx.compose.runtime.MutableState
import runtime.compose
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import app.model.UiStrings
import app.settings.CercaViewModel
import app.settings.SyncStatusContent
import runtime.asComposable

/**
 * The Firebase panel (kind 3, the only one built): the status text ([SyncStatusContent] 0, from
 * the cloud sync switch [syncEnabled] and interval [interval]) and the "sync now" button
 * ([SyncStatusContent] 1, disabled while [uiState] is busy).
 */
class PanelItemContent(
    val strings: UiStrings,
    val syncEnabled: MutableState<Any?>,
    val interval: MutableState<Any?>,
    val viewModel: CercaViewModel,
    val uiState: MutableState<Any?>,
    val kind: Int,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // Recomposition is skipped only when the flags masked with 0x11 equal 16 and the composer
        // reports it may skip; otherwise the column is composed again.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.compose {
                Column {
                    ListItem(
                        // UiStrings keeps the product name as a constant, the same in every language.
                        headlineContent = { Text("Firebase") },
                        supportingContent = asComposable(SyncStatusContent(strings, syncEnabled, interval)),
                    )
                    // Invoked in place rather than passed as a slot, so the button sits under the
                    // list item instead of inside it.
                    asComposable(SyncStatusContent(viewModel, uiState, strings))()
                }
            }
        }
    }
}
