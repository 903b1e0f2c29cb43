package app.broadcast

import app.model.BroadcastType

/** The broadcast draft as typed; limit stays text until it is sent. */
data class BroadcastRequest(
    val value: String = "",
    val extra: String = "",
    val limit: String = "",
    val type: BroadcastType = BroadcastType.PUBLIC_BROADCAST,
    val persistent: Boolean = false,
    val allowRelay: Boolean = true,
    val urgent: Boolean = false,
)
