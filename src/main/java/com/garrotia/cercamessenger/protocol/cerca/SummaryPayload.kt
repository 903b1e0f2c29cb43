package com.garrotia.cercamessenger.protocol.cerca

import kotlinx.serialization.Serializable

/**
 * Summary vector: the message ids a node holds, the ids it knows to be delivered (acks) and its
 * delivery predictabilities by target node id.
 */
@Serializable
data class SummaryPayload(
    val deviceId: String,
    val deviceName: String,
    val messageIds: List<String>,
    val ackIds: List<String>,
    val predictions: Map<String, Double> = emptyMap(),
)
