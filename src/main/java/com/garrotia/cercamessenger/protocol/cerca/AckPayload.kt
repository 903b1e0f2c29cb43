package com.garrotia.cercamessenger.protocol.cerca

import kotlinx.serialization.Serializable

/**
 * Payload de un ACK de entrega: qué mensaje se entregó, a quién y cuándo.
 * receivedFromNodeId es opcional y por defecto vale null.
 */
@Serializable
data class AckPayload(
    val messageId: String,
    val deliveredTo: String,
    val deliveredAt: Long,
    val receivedFromNodeId: String? = null,
)
