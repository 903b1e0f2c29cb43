package app.broadcast

import kotlinx.coroutines.CoroutineScope

/**
 * Passes value unchecked, so empty or blank strings reach the repository.
 */
internal suspend fun CoroutineScope.removeItem(context: SyncContext, value: String) {
    context.repository.removeItem(value)
}
