/*
 * Shows a long toast for a finished settings action and then clears the result back to Idle.
 */
package app.settings

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

suspend fun toastEffect(
    context: Context,
    viewModel: CercaViewModel,
    state: MutableState<Any?>
) {
    // Reads the result from the state argument but resets the view model's own flow; throws if
    // state.value is not a SettingsUiState.
    when (val result = (state.value as SettingsUiState).result) {
        Idle -> Unit
        is DoneResult -> {
            Toast.makeText(context, result.message, Toast.LENGTH_LONG).show()
            while (true) {
                val old = viewModel.uiState.value
                // compareAndSet retries until the reset wins, so a concurrent change to other
                // fields such as isBusy is kept, not overwritten.
                if (viewModel.uiState.compareAndSet(old, old.copy(result = Idle))) break
            }
        }
        is ErrorResult -> {
            Toast.makeText(context, result.message, Toast.LENGTH_LONG).show()
            while (true) {
                val old = viewModel.uiState.value
                if (viewModel.uiState.compareAndSet(old, old.copy(result = Idle))) break
            }
        }
    }
}
