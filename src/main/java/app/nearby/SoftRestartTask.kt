package app.nearby

import android.util.Log
import kotlinx.coroutines.delay

/**
 * Waits briefly, stops discovery and advertising, waits again and starts
 * Nearby anew. Failures of the restart are logged and swallowed; the
 * manager's `restarting` flag is cleared once the attempt has ended.
 */
internal class SoftRestartTask(private val manager: NearbyManager) {
    internal suspend fun run() {
        delay(1200L)
        try {
            // Without permissions nothing is stopped or started, and the flags stay unchanged.
            if (!manager.hasNearbyPermissions()) {
                Log.e("CERCA_Nearby", "restartNearbySoon aborted: missing Nearby permissions")
            } else {
                Log.d("CERCA_Nearby", "Restarting Nearby softly")
                // Clear local flags before the library calls.
                manager.discovering = false
                manager.advertising = false
                manager.discoveryPending.set(false)
                manager.advertisingPending.set(false)

                val client = manager.connectionsClient
                client.stopDiscovery()
                client.stopAdvertising()
                // Gives the stop calls time to settle before starting again.
                delay(800L)

                manager.startNearby()
            }
        } catch (t: Throwable) {
            Log.e("CERCA_Nearby", "restartNearbySoon FAILED: ${t.message}", t)
        }
        // Outside the try, so restarting is cleared after success, failure or a skipped restart.
        manager.restarting = false
    }
}
