package com.garrotia.cercamessenger.protocol.cerca

import kotlinx.serialization.Serializable

/**
 * A DTN message on the wire: the stored message without the receiver-local columns
 * (receivedAt, isFromMe, status, syncedToCloud, readAt).
 */
@Serializable
data class CercaMessagePayload(
    val id: String,
    val conversationId: String,
    val senderId: String,
    val destinationId: String,
    val text: String,
    val encryptedBodyJson: String? = null,
    val isEncrypted: Boolean = false,
    val timestamp: Long,
    val ttlExpiresAt: Long,
    val isEmergency: Boolean = false,
    val crisisType: String,
    val crisisPriority: Int = 0,
    val verificationStatus: String,
    val approximateLocation: String? = null,
    val peopleAffected: Int? = null,
    val requiresResponse: Boolean = false,
    val destinationScope: String,
    val copiesLeft: Int,
    val hopCount: Int,
    val pathCsv: String,
    val bestRelayName: String? = null,
    val utilityScore: Float? = null,
)
