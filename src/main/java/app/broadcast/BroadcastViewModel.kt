/*
 * Holds the broadcast draft and the crisis tab's lists. Every job shares one SyncContext built
 * from the repository, the draft and the ui state. Two collectors start at construction and keep
 * the lists in step with the database while the model lives. Each send or delete launches one job
 * in viewModelScope.
 */
package app.broadcast

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.nearby.NearbyManager
import app.nearby.NearbyManagerHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Public-broadcast draft and the crisis tab's lists, followed from the database. */
class BroadcastViewModel(repository: NearbyManager = NearbyManagerHolder.get()) : ViewModel() {
    val draft = MutableStateFlow(BroadcastRequest())
    val uiState = mutableStateOf(BroadcastUiState())
    private val context = SyncContext(repository, draft, uiState)

    init {
        viewModelScope.launch { collectCrisisBroadcasts(context) }
        viewModelScope.launch { collectPublicBroadcasts(context) }
    }

    fun onDraftChange(change: (BroadcastRequest) -> BroadcastRequest) {
        // update applies change to the latest value atomically and retries if another write lands
        // in between.
        draft.update(change)
    }

    fun sendBroadcast() {
        // The draft is read before the launch, so edits made while the send runs do not change
        // what is sent.
        val request = draft.value
        viewModelScope.launch { sendAndClearDraft(request, context) }
    }

    fun deletePublicBroadcast(id: String) {
        viewModelScope.launch { removeItem(context, id) }
    }

    fun deleteAllPublicBroadcasts() {
        viewModelScope.launch { flushMessages(context) }
    }
}
