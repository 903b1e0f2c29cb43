package app.nearby

import android.util.Log

/**
 * Runs a cloud sync after a crisis message was sent. Any failure is only
 * logged, so callers never have to handle it.
 */
internal class CloudSyncTask(private val manager: NearbyManager) {
    internal suspend fun run() {
        // Catching Throwable also swallows cancellation, which is then only logged.
        try {
            manager.syncCloud()
        } catch (t: Throwable) {
            Log.e("CERCA_Nearby", "cloudSync after sendCrisisMessage failed: ${t.message}", t)
        }
    }
}
