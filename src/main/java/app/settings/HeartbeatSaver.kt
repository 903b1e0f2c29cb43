/*
 * Click handler that checks a heartbeat interval, saves it to the cerca_settings preferences,
 * publishes it to SettingsConstants.heartbeatSeconds and then launches a cloud sync on the given
 * scope.
 */
package app.settings

import android.content.Context
import app.nearby.NearbyManager
import settings.SettingsConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HeartbeatSaver(
    private val context: Context,
    private val heartbeat: Int,
    private val scope: CoroutineScope,
    private val repository: NearbyManager,
) : () -> Unit {
    override fun invoke() {
        // Unsupported intervals fall back to 5 seconds
        val validValue = heartbeat.takeIf { it in SettingsConstants.heartbeatOptions } ?: 5
        // With heartbeat 7 absent from heartbeatOptions, 5 is saved; apply() writes
        // asynchronously, so the state update below does not wait for the disk write.
        context.getSharedPreferences(
            "cerca_settings",
            Context.MODE_PRIVATE
        ).edit()
            .putInt("heartbeat_seconds", validValue)
            .apply()
        SettingsConstants.heartbeatSeconds.value = validValue
        scope.launch { CloudSyncCoroutine(repository)(this) }
    }
}
