package app.model

/** One public announcement as its card shows it; the three values go with hops, copies and status. */
data class BroadcastEntry(
    val id: String,
    val type: BroadcastType,
    val timestamp: Long,
    val text: String,
    val primaryValue: Int,
    val secondaryValue: Int,
    val tertiaryValue: String,
)
