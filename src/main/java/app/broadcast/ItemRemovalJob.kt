package app.broadcast

import kotlinx.coroutines.CoroutineScope

/**
 * Passes id unchecked, so empty or blank strings reach the repository.
 */
internal suspend fun CoroutineScope.removeItem(context: SyncContext, id: String) {
    context.repository.removeItem(id)
}
