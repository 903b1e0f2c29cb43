/*
 * Holds one contact's node id, name, public key details, verification flag and timestamps.
 */
package app.data.dtn

data class ContactEntity(
    val nodeId: String,
    val displayName: String,
    val publicKeyPem: String,
    val keyId: String,
    val algorithm: String,
    val verified: Boolean,
    val createdAt: Long,
    val lastSeenAt: Long?
)
