/*
 * Handles a failed Nearby start, picked by kind: 0 means advertising and any other value means
 * discovery. Each branch logs the status code, clears the matching running flag and pending marker
 * on the shared manager, and launches a follow-up stop coroutine in the manager's scope.
 */
package app.nearby

import android.util.Log
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.launch

class AdvertisingFailureListener(
    val manager: NearbyManager,
    val kind: Int
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        when (kind) {
            0 -> {
                // Only an ApiException carries a status code, so any other failure logs code=null.
                val code = if (e is ApiException) e.statusCode else null
                Log.e("CERCA_Nearby", "startAdvertising FAILED code=${code} message=${e.message}", e)
                manager.advertising = false
                manager.advertisingPending.set(false)
                manager.scope.launch { stopSessionCoroutine(manager) }
            }
            else -> {
                val code = if (e is ApiException) e.statusCode else null
                Log.e("CERCA_Nearby", "startDiscovery FAILED code=${code} message=${e.message}", e)
                manager.discovering = false
                manager.discoveryPending.set(false)
                manager.scope.launch { stopAdvertisingCoroutine(manager) }
            }
        }
    }
}
