/*
 * Groups one stored message, its payload, the target peer and endpoint, and the forwarding
 * decision for that pairing.
 */
package app.nearby

import app.data.dtn.DtnMessage
import app.data.dtn.PeerInfo
import com.garrotia.cercamessenger.protocol.cerca.CercaMessagePayload
import com.garrotia.cercamessenger.protocol.cerca.ForwardDecision

data class CandidateForward(
    val message: DtnMessage,
    val payload: CercaMessagePayload,
    val peer: PeerInfo,
    val endpointId: String,
    val decision: ForwardDecision
)
