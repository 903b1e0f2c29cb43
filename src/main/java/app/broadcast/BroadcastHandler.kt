/*
 * Builds a collector that, on each emission, replaces one list of the shared ui state and keeps
 * the other list as it was.
 */
package app.broadcast

import app.data.dtn.DtnMessage
import app.model.BroadcastEntry
import app.model.BroadcastType
import app.model.ContactSummary
import kotlinx.coroutines.flow.FlowCollector

/** Puts each emitted message list into the ui state: crisis reports or public announcements. */
internal fun broadcastHandler(context: SyncContext, type: BroadcastType) = FlowCollector<List<DtnMessage>> { messages ->
    val current = context.uiState.value
    // Copies the current state, and the type picks the list to replace. For example, a crisis
    // emission of three messages sets crisisBroadcasts to three ContactSummary entries and leaves
    // publicBroadcasts untouched.
    context.uiState.value = when (type) {
        BroadcastType.CRISIS_BROADCAST -> current.copy(crisisBroadcasts = messages.map(::ContactSummary))
        BroadcastType.PUBLIC_BROADCAST -> current.copy(
            publicBroadcasts = messages.map {
                // Every entry takes the handler's type, not a type read from the message.
                BroadcastEntry(it.id, type, it.timestamp, it.text, it.hopCount, it.copiesLeft, it.status)
            },
        )
    }
}
