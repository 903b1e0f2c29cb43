/*
 * Holds one deleted message's id, deletion time and reason.
 */
package app.data.dtn

data class DeletedMessageEntity(
    val messageId: String,
    val deletedAt: Long,
    val reason: String
)
