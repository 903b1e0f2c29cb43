/*
 * Passes each observed public broadcast to a PUBLIC_BROADCAST handler, suspending until the stream
 * ends.
 */
package app.broadcast

import app.model.BroadcastType
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.collectPublicBroadcasts(context: SyncContext) {
    context.repository.observePublicBroadcasts()
        .collect(broadcastHandler(context, BroadcastType.PUBLIC_BROADCAST))
}
