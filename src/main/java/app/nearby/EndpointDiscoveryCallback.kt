/*
 * Decides whether to connect when discovery reports an endpoint, using the same shared endpoint
 * sets that ConnectionCallback updates. The part of the advertised name before '|' is compared
 * with the local name for two reasons: to skip this device's own endpoint and endpoints already
 * known, and to pick which side requests the connection, so both devices do not dial each other at
 * once. When an endpoint is lost and is not connected, its pending state is dropped and discovery
 * is restarted.
 */
package app.nearby

import android.util.Log
import com.google.android.gms.nearby.connection.DiscoveredEndpointInfo
import kotlinx.coroutines.launch

class EndpointDiscoveryCallback(private val manager: NearbyManager) : com.google.android.gms.nearby.connection.EndpointDiscoveryCallback() {
    override fun onEndpointFound(endpointId: String, info: DiscoveredEndpointInfo) {
        val name = info.endpointName
        Log.d("CERCA_Nearby", "onEndpointFound endpointId=$endpointId name=$name")

        if (endpointId in manager.connectedEndpoints || endpointId in manager.pendingEndpoints) {
            Log.d("CERCA_Nearby", "Ignoring endpoint already known endpointId=$endpointId")
            return
        }

        // A name of 'abc|x' gives 'abc'. A blank prefix gives null, which skips the passive branch
        // below, so this side connects at once.
        val remoteName = name.substringBefore("|").takeIf { it.isNotBlank() }
        if (remoteName == manager.localName) {
            Log.d("CERCA_Nearby", "Ignoring self endpoint endpointId=$endpointId")
            return
        }

        // Сторона с большим локальным именем ждёт входящее соединение и подключается сама только по таймауту.
        if (remoteName != null && manager.localName > remoteName) {
            Log.d("CERCA_Nearby", "Passive side waiting briefly. local=${manager.localName} remote=$remoteName")
            manager.scope.launch {
                // After 2.5 s both sets are checked again, so the fallback only fires if the other
                // side's request has not arrived.
                kotlinx.coroutines.delay(2500)
                if (endpointId !in manager.connectedEndpoints && endpointId !in manager.pendingEndpoints) {
                    Log.e("CERCA_Nearby", "Passive fallback requesting connection endpointId=$endpointId remote=$remoteName")
                    manager.initiateConnection(endpointId, "passive fallback")
                }
            }
            return
        }

        manager.initiateConnection(endpointId, "active side")
    }

    override fun onEndpointLost(endpointId: String) {
        Log.d("CERCA_Nearby", "onEndpointLost endpointId=$endpointId")

        if (endpointId in manager.connectedEndpoints) {
            Log.d("CERCA_Nearby", "Endpoint lost from discovery but still connected endpointId=$endpointId")
            return
        }

        manager.pendingEndpoints.remove(endpointId)
        manager.endpointTimestamps.remove(endpointId)

        manager.scope.launch {
            manager.store.getPeerDao().markDisconnected(endpointId)
            manager.restartDiscovery()
        }
    }
}
