package com.garrotia.cercamessenger.protocol.cerca

import kotlinx.serialization.Serializable

/**
 * Identifies a node to the endpoint it just connected to, with the state that routing reads
 * from the peer row.
 */
@Serializable
data class HelloPayload(
    val deviceId: String,
    val deviceName: String,
    val batteryLevel: Double,
    val bufferFreeRatio: Double,
    val linkQuality: Double,
    val hasInternetGateway: Boolean,
    val nodeMode: String,
)
