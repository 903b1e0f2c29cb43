/*
 * Reacts to Nearby Connections lifecycle events by moving each endpoint id through the manager's
 * shared pendingEndpoints, endpointTimestamps and connectedEndpoints collections. An initiated
 * connection is recorded as pending with a timestamp and accepted at once with the manager's
 * payloadCallback. The result then clears the pending entry and either marks the endpoint
 * connected or drops it. Follow-up work runs as coroutines on the manager's scope, so the
 * callbacks return without waiting.
 */
package app.nearby

import android.util.Log
import com.google.android.gms.nearby.connection.ConnectionInfo
import com.google.android.gms.nearby.connection.ConnectionLifecycleCallback
import com.google.android.gms.nearby.connection.ConnectionResolution
import kotlinx.coroutines.launch

class ConnectionCallback(private val manager: NearbyManager) : ConnectionLifecycleCallback() {
    override fun onConnectionInitiated(endpointId: String, info: ConnectionInfo) {
        Log.d("CERCA_Nearby", "onConnectionInitiated endpointId=$endpointId name=${info.endpointName}")
        // Being pending makes EndpointDiscoveryCallback ignore this endpoint if it is found again
        // while the handshake is still running.
        manager.pendingEndpoints.add(endpointId)
        manager.endpointTimestamps[endpointId] = System.currentTimeMillis()

        manager.connectionsClient.acceptConnection(endpointId, manager.payloadCallback)
            .addOnSuccessListener { Log.d("CERCA_Nearby", "acceptConnection success endpointId=$endpointId") }
            .addOnFailureListener { e -> Log.w("CERCA_Nearby", "acceptConnection failed endpointId=$endpointId", e) }
    }

    override fun onConnectionResult(endpointId: String, result: ConnectionResolution) {
        val status = result.status
        Log.d("CERCA_Nearby", "onConnectionResult endpointId=$endpointId status=${status.statusCode}")
        // Pending state is cleared before the status check, so the endpoint leaves pending
        // whichever way the result goes.
        manager.pendingEndpoints.remove(endpointId)
        manager.endpointTimestamps.remove(endpointId)

        if (status.isSuccess) {
            Log.d("CERCA_Nearby", "Connection SUCCESS endpointId=$endpointId")
            manager.connectedEndpoints.add(endpointId)
            manager.scope.launch {
                manager.restartDiscovery()
                manager.cancelRetry(endpointId)
                manager.retryConnection(endpointId)
                // The whole sequence runs in one coroutine, so these calls happen strictly in
                // order, with an 800 ms pause between the two cancelRetry/retryConnection rounds.
                kotlinx.coroutines.delay(800)
                manager.cancelRetry(endpointId)
                manager.retryConnection(endpointId)
                manager.refreshEndpoints()
            }
        } else {
            Log.e("CERCA_Nearby", "Connection FAILED endpointId=$endpointId status=${status.statusCode}")
            manager.connectedEndpoints.remove(endpointId)
            manager.scope.launch {
                manager.restartAdvertising()
            }
        }
    }

    override fun onDisconnected(endpointId: String) {
        Log.d("CERCA_Nearby", "onDisconnected endpointId=$endpointId")

        manager.connectedEndpoints.remove(endpointId)
        manager.pendingEndpoints.remove(endpointId)
        manager.endpointTimestamps.remove(endpointId)

        manager.scope.launch {
            manager.store.getPeerDao().markDisconnected(endpointId)
            manager.restartDiscovery()
        }
    }
}
