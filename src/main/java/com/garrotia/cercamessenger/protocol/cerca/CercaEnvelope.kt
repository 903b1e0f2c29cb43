package com.garrotia.cercamessenger.protocol.cerca

import kotlinx.serialization.Serializable

/**
 * One protocol frame sent as a Nearby byte payload (UTF-8 JSON). [type] says which of the payload
 * fields is set.
 */
@Serializable
data class CercaEnvelope(
    val type: CercaPayloadType,
    val senderNodeId: String,
    val sentAt: Long,
    val hello: HelloPayload? = null,
    val summary: SummaryPayload? = null,
    val message: CercaMessagePayload? = null,
    val ack: AckPayload? = null,
)
