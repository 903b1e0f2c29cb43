/*
 * Runs a cloud sync after a message send and logs any failure instead of rethrowing it.
 */
package app.nearby

import android.util.Log

suspend fun cloudSyncAfterSendCoroutine(manager: NearbyManager) {
    try {
        manager.syncCloud()
    } catch (e: Throwable) {
        Log.e("CERCA_Nearby", "cloudSync after sendMessage failed: ${e.message}", e)
    }
}
