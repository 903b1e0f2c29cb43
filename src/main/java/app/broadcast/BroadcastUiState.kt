package app.broadcast

import app.model.BroadcastEntry
import app.model.ContactSummary

/** What the crisis tab lists: carried crisis reports and public announcements, newest first. */
data class BroadcastUiState(
    val crisisBroadcasts: List<ContactSummary> = emptyList(),
    val publicBroadcasts: List<BroadcastEntry> = emptyList(),
)
