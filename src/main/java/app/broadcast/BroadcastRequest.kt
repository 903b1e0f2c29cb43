package app.broadcast

import app.model.BroadcastType

/** The broadcast draft as typed; copies stays text until it is sent. */
data class BroadcastRequest(
    val text: String = "",
    val location: String = "",
    val copies: String = "",
    val type: BroadcastType = BroadcastType.PUBLIC_BROADCAST,
    val persistent: Boolean = false,
    val allowRelay: Boolean = true,
    val urgent: Boolean = false,
)
