package app.model

/** One public announcement as its card shows it. */
data class BroadcastEntry(
    val id: String,
    val type: BroadcastType,
    val timestamp: Long,
    val text: String,
    val hopCount: Int,
    val copiesLeft: Int,
    val status: String,
)
