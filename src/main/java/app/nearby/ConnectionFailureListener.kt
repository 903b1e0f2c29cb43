/*
 * Handles failed Nearby connection calls for one endpoint, picked by kind: 0 means
 * requestConnection and anything else means acceptConnection. A failed request removes the
 * endpoint from the pending set and launches startNearbyTask. A failed accept also removes it from
 * the accepted set and republishes state.
 */
package app.nearby

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.launch

class ConnectionFailureListener(
    val endpointId: String,
    val manager: NearbyManager,
    val kind: Int
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        when (kind) {
            0 -> {
                Log.e("CERCA_Nearby", "requestConnection FAILED endpointId=${endpointId} error=${e.message}", e)
                manager.pendingEndpoints.remove(endpointId)
                manager.scope.launch { startNearbyTask(manager) }
            }
            else -> {
                Log.e("CERCA_Nearby", "acceptConnection FAILED endpointId=${endpointId} error=${e.message}", e)
                manager.pendingEndpoints.remove(endpointId)
                manager.acceptedEndpoints.remove(endpointId)
                manager.scope.launch { publishStateCoroutine(manager) }
            }
        }
    }
}
