/*
 * Sends a request through the repository's public or typed path, then resets the shared draft,
 * restoring allowRelay to true.
 */
package app.broadcast

import app.model.BroadcastType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** Sends the draft, then clears it. */
internal suspend fun CoroutineScope.sendAndClearDraft(request: BroadcastRequest, context: SyncContext) {
    // Whitespace-only locations are sent as null.
    val location = request.location.takeIf(String::isNotBlank)
    // An empty or non-numeric copies value becomes null.
    val copies = request.copies.toIntOrNull()
    // Persistent requests go public whatever their type.
    if (request.persistent || request.type == BroadcastType.PUBLIC_BROADCAST) {
        context.repository.sendPublicBroadcast(request.text, location, copies, request.allowRelay)
    } else {
        context.repository.sendMessage(
            request.type,
            request.text,
            location,
            copies,
            request.allowRelay
        )
    }
    // Reached only if the send returns normally; a thrown send leaves the draft unchanged.
    context.draft.update {
        it.copy(
            text = "",
            location = "",
            copies = "",
            allowRelay = true,
            persistent = false,
            urgent = false
        )
    }
}
