/*
 * Loops without end, reading the cloud sync settings on each pass. It syncs through the shared
 * manager only when sync is enabled and the active network is validated internet, then sleeps for
 * the interval. Failures are logged, so one bad sync does not end the loop.
 */
package app.nearby

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import com.garrotia.cercamessenger.protocol.nearby.NearbyLifecycleService
import settings.SettingsConstants

suspend fun cloudSyncLoop(service: NearbyLifecycleService) {
    while (true) {
        // The settings are read fresh on every pass, so a change takes effect on the next
        // iteration.
        val enabled = SettingsConstants.cloudSyncEnabled.value
        val interval = SettingsConstants.cloudSyncSeconds.value
        if (!enabled) {
            Log.d("CERCA_Service", "Cloud sync loop skipped: cloud sync disabled")
        } else {
            val cm = service.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val active = cm.activeNetwork
            val caps = if (active != null) cm.getNetworkCapabilities(active) else null
            // Sync runs only on a checked (validated) internet connection.
            if (caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                try {
                    Log.d("CERCA_Service", "Cloud sync loop: syncing Firebase interval=${interval}s")
                    NearbyManagerHolder.get().syncCloud()
                } catch (e: Throwable) {
                    Log.e("CERCA_Service", "Cloud sync loop failed: ${e.message}", e)
                }
            } else {
                Log.d("CERCA_Service", "Cloud sync loop skipped: no validated internet")
            }
        }
        // An interval that is not among the allowed options falls back to 15 seconds. For example,
        // a stored 7 gives a 15000 ms wait, while the log above still prints 7.
        val safeInterval = if (SettingsConstants.cloudSyncOptions.contains(interval)) interval else 15
        kotlinx.coroutines.delay(safeInterval * 1000L)
    }
}
