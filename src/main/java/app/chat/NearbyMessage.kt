package app.chat

import app.data.dtn.DtnMessage
import app.model.MessageStatus

/** One chat bubble: a direct message as the local node sees it. */
data class NearbyMessage(
    val id: String,
    val text: String,
    val isMine: Boolean,
    val timestamp: Long,
    val status: MessageStatus
)

/** The message as seen by the node [localId]: its own when it sent it. */
fun DtnMessage.toNearbyMessage(localId: String): NearbyMessage = NearbyMessage(
    id = id,
    text = text,
    isMine = senderId == localId,
    timestamp = timestamp,
    status = MessageStatus.from(status)
)
