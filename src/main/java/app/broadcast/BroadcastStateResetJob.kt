package app.broadcast

import app.model.BroadcastType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal suspend fun CoroutineScope.resetBroadcastState(params: BroadcastRequest, context: SyncContext) {
    val cleanExtra = params.extra.takeIf(String::isNotBlank)
    // An empty or non-numeric limit becomes null.
    val limit = params.limit.toIntOrNull()
    // Persistent requests always go out as public broadcasts, whatever their type.
    if (params.persistent || params.type == BroadcastType.PUBLIC_BROADCAST) {
        context.repository.sendPublicBroadcast(params.value, cleanExtra, limit, params.allowRelay)
    } else {
        context.repository.sendMessage(
            params.type,
            params.value,
            cleanExtra,
            limit,
            params.allowRelay
        )
    }
    // Runs after sending, so a send that throws keeps the draft.
    context.cloud.update {
        it.copy(
            value = "",
            extra = "",
            limit = "",
            allowRelay = true,
            persistent = false,
            urgent = false
        )
    }
}
