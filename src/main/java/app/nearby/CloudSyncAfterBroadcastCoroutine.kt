/*
 * Runs a cloud sync after a public broadcast and logs any failure instead of rethrowing it.
 */
package app.nearby

import android.util.Log

suspend fun cloudSyncAfterBroadcastCoroutine(manager: NearbyManager) {
    try {
        manager.syncCloud()
    } catch (e: Throwable) {
        Log.e("CERCA_Nearby", "cloudSync after sendPublicBroadcast failed: ${e.message}", e)
    }
}
