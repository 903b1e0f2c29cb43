/*
 * Cloud sync switch content. The switch shows the Boolean held in state. A toggle stores the new
 * value in cerca_settings and then sets the shared SettingsConstants value.
 */
package app.components

import androidx.compose.runtime.MutableState
import runtime.compose
import androidx.compose.runtime.Composer
import android.content.Context
import androidx.compose.material3.Switch
import settings.SettingsConstants

/**
 * The cloud sync switch (kind 4, the only one built). [state] is SettingsConstants.cloudSyncEnabled:
 * a change is stored in cerca_settings and reaches the running service at once.
 */
class ContextStateContent(val context: Context, val state: MutableState<Any?>, val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.compose {
                // The callback never writes state directly, so the switch moves only because state
                // is the shared cloudSyncEnabled. apply writes the preferences asynchronously,
                // while the shared value changes at once. A state that is null or not a Boolean
                // makes the cast throw.
                Switch(
                    checked = state.value as Boolean,
                    onCheckedChange = { enabled ->
                        context.getSharedPreferences("cerca_settings", Context.MODE_PRIVATE).edit().putBoolean("cloud_sync_enabled", enabled).apply()
                        SettingsConstants.cloudSyncEnabled.value = enabled
                    },
                )
            }
        }
    }
}
