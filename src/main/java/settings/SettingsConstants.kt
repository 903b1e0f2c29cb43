/*
 * Keeps the selectable interval lists and the live values; each default is one of its list's
 * options.
 */
package settings

import androidx.compose.runtime.mutableStateOf

/**
 * The settings the service and the screens share. The three values are snapshot states, so the UI
 * follows them; MainActivity fills them from cerca_settings at start and the savers write them.
 */
object SettingsConstants {
    val heartbeatOptions = listOf(5, 10, 15, 30, 60)
    val cloudSyncOptions = listOf(5, 15, 30, 60, 300)

    /**
     * The state objects are replaced in value only, never reassigned, so readers keep observing
     * the same holders.
     */
    val heartbeatSeconds = mutableStateOf(5)
    val cloudSyncEnabled = mutableStateOf(true)
    val cloudSyncSeconds = mutableStateOf(15)
}
