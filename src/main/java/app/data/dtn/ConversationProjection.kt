/*
 * One conversation's peer, last message, timestamp, status, unread count and nearby flag.
 */
package app.data.dtn

data class ConversationProjection(
    val conversationId: String,
    val peerId: String,
    val peerName: String?,
    val lastMessage: String?,
    val lastMessageTimestamp: Long?,
    val unreadCount: Int,
    val peerIsNearby: Boolean,
    val lastStatus: String?
)
