/*
 * DataStore preference keys for settings values, typed here as Long.
 */
package app.settings

import androidx.datastore.preferences.core.longPreferencesKey

object SettingsKeys {
    /** Time (ms) of the last expiry sweep over the message cache. */
    val lastExpirySweepKey = longPreferencesKey("last_expiry_sweep")
}
