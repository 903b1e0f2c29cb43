/*
 * Turns one received JSON payload into a CercaEnvelope with the manager's json instance, then
 * passes it, tagged with the sending endpoint id, to the manager's handleEnvelope.
 */
package app.nearby

import android.util.Log
import com.garrotia.cercamessenger.protocol.cerca.CercaEnvelope

internal class PayloadReceivedHandler(
    private val manager: NearbyManager,
    private val payload: String,
    private val endpointId: String
) {
    internal suspend fun run() {
        // Decode the envelope, log it, then hand it to the manager for routing.
        val envelope = runCatching { manager.json.decodeFromString<CercaEnvelope>(payload) }
            .getOrElse {
                Log.e("CERCA_Nearby", "Failed to decode payload endpointId=$endpointId error=${it.message}", it)
                // Returning here drops an undecodable payload after logging, so handleEnvelope
                // never sees it.
                return
            }
        Log.d("CERCA_Nearby", "onPayloadReceived type=${envelope.type} sender=${envelope.senderNodeId} endpointId=$endpointId")

        manager.handleEnvelope(endpointId, envelope)
    }
}
