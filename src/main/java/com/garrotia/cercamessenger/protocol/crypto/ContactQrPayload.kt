package com.garrotia.cercamessenger.protocol.crypto

import kotlinx.serialization.Serializable

/** What this node's contact QR holds, as JSON. */
@Serializable
data class ContactQrPayload(
    val nodeId: String,
    val displayName: String,
    val keyId: String,
    val publicKeyPem: String
)
