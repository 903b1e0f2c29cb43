/*
 * Wraps a CercaViewModel action in busy and result bookkeeping, writing the settings state twice.
 * The first write marks it busy before the block runs. The second clears busy together with either
 * a DoneResult carrying message or an ErrorResult. Each write goes through a compare-and-set retry
 * loop.
 */
package app.settings

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

// Marks the screen busy, runs the action and stores its outcome as the result to show.
internal suspend fun CercaViewModel.runAction(
    message: String,
    block: suspend () -> Unit
) {
    // The busy flag is set before block runs, so the guard in launchAction rejects further actions
    // until this one finishes.
    updateSettingsState { it.copy(isBusy = true) }
    // Any throwable from block becomes an ErrorResult. A null exception message falls back to the
    // fixed Spanish text. A cancelled coroutine stops here and writes no result.
    val error = runCatching {
        block()
    }.exceptionOrNull()
    // runCatching also catches a CancellationException thrown by block, so this check is what
    // rethrows cancellation instead of recording it as an error.
    coroutineContext.ensureActive()
    updateSettingsState {
        if (error == null) {
            it.copy(isBusy = false, result = DoneResult(message))
        } else {
            it.copy(isBusy = false, result = ErrorResult(error.message ?: "Error inesperado."))
        }
    }
}

private inline fun CercaViewModel.updateSettingsState(
    transform: (SettingsUiState) -> SettingsUiState
) {
    // This retries until no other writer changed the state between the read and the write, so
    // transform may run more than once.
    while (true) {
        val old = uiState.value
        val new = transform(old)
        if (uiState.compareAndSet(old, new)) break
    }
}
