/*
 * Composes one settings row, chosen by kind, from a single shared MutableState. Kinds 2 and 3
 * build a delete row whose button hands the state to StateSetter with that same kind, which raises
 * the matching confirm dialog. Every other kind builds the routing metadata switch, which reads
 * and writes the state directly.
 */
package app.rows

import androidx.compose.runtime.MutableState
import runtime.compose
import androidx.compose.runtime.Composer
import androidx.compose.material3.Button
import androidx.compose.material3.ListItem
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import app.model.UiStrings
import app.settings.StateSetter

/**
 * Settings rows driven by one Boolean [state], chosen by [kind]: 2 and 3 are "delete local
 * messages" and "delete local contacts", whose button opens the confirm dialog that [state] shows
 * ([StateSetter] 2 and 3); 4 is the "show routing metadata" switch.
 */
class StateRowContent(val kind: Int, val state: MutableState<Any?>, val strings: UiStrings) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // The group is skipped only when the flags masked with 0x11 equal 16 and the composer
        // allows skipping.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            when (kind) {
                2 -> composer.compose { DeleteRow(strings.deleteLocalMessages, strings.deleteLocalMessagesDescription, 2) }
                3 -> composer.compose { DeleteRow(strings.deleteLocalContacts, strings.deleteLocalContactsDescription, 3) }
                else -> composer.compose {
                    ListItem(
                        headlineContent = { Text(strings.showRoutingMetadata) },
                        supportingContent = { Text(strings.showRoutingMetadataDescription) },
                        trailingContent = {
                            Switch(checked = state.value as Boolean, onCheckedChange = { state.value = it })
                        },
                    )
                }
            }
        }
    }

    @androidx.compose.runtime.Composable
    private fun DeleteRow(title: String, description: String, setterKind: Int) {
        ListItem(
            headlineContent = { Text(title) },
            supportingContent = { Text(description) },
            trailingContent = {
                Button(onClick = { StateSetter(state, setterKind).invoke() }) { Text(strings.delete) }
            },
        )
    }
}
