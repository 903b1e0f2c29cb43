/*
 * Passes each observed crisis broadcast to a CRISIS_BROADCAST handler, suspending until the stream
 * ends.
 */
package app.broadcast

import app.model.BroadcastType
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.collectCrisisBroadcasts(context: SyncContext) {
    context.repository.observeCrisisBroadcasts()
        .collect(broadcastHandler(context, BroadcastType.CRISIS_BROADCAST))
}
