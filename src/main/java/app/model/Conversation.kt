/*
 * Immutable conversation summary: peer, last message and time, unread count, nearby flag, status.
 */
package app.model

data class Conversation(
    val id: String,
    val peerName: String?,
    val peerId: String,
    val lastMessage: String?,
    val lastMessageTimestamp: Long,
    val unreadCount: Int,
    val peerIsNearby: Boolean,
    val lastStatus: MessageStatus
)
