/*
 * Delegates a flush to the repository, suspending until it returns.
 */
package app.broadcast

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.flushMessages(context: SyncContext) {
    context.repository.flush()
}
