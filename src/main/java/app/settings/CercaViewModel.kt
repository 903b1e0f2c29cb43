/*
 * Holds the settings screen's state and runs its actions: launchAction starts one coroutine per
 * request unless isBusy is already set, and syncFirebaseNow sends a cloud sync through it with a
 * localized message.
 */
package app.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.nearby.NearbyManagerHolder
import app.model.AppLanguage
import app.nearby.NearbyManager
import com.garrotia.cercamessenger.data.local.CercaDatabase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CercaViewModel(context: Context) : ViewModel() {
    /**
     * Uses the application context, so the database instance does not hold on to the context
     * passed in.
     */
    val database: CercaDatabase = CercaDatabase.getInstance(context.applicationContext)
    val repository: NearbyManager = NearbyManagerHolder.get()

    val uiState = MutableStateFlow(SettingsUiState(isBusy = false, result = Idle))
    val uiEvents = uiState.asStateFlow()

    fun launchAction(message: String, block: suspend () -> Unit) {
        // A request made while isBusy is true is dropped, not queued.
        if (uiState.value.isBusy) return
        // The coroutine runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch { runAction(message, block) }
    }

    /** The "sync now" button: one cloud sync through the repository, reported as a toast. */
    fun syncFirebaseNow() {
        launchAction(AppLanguage.strings.firebaseSyncRequested) { repository.syncCloud() }
    }
}
