/*
 * Saves a cloud sync interval: it checks the value against the allowed options, writes it to
 * preferences, then publishes it through SettingsConstants.cloudSyncSeconds.
 */
package app.settings

import android.content.Context
import settings.SettingsConstants

class CloudSyncIntervalSaver(val context: Context, val seconds: Int) : () -> Unit {

    override fun invoke() {
        // Intervals outside the allowed set fall back to 15 seconds.
        val intervalSeconds = seconds.takeIf { it in SettingsConstants.cloudSyncOptions } ?: 15
        // apply() writes asynchronously, so the stored preference may land after the in-memory
        // value below changes.
        context.getSharedPreferences("cerca_settings", Context.MODE_PRIVATE).edit().putInt("cloud_sync_seconds", intervalSeconds).apply()
        SettingsConstants.cloudSyncSeconds.value = intervalSeconds
    }
}
