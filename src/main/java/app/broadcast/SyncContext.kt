package app.broadcast

import androidx.compose.runtime.MutableState
import app.nearby.NearbyManager
import kotlinx.coroutines.flow.MutableStateFlow

/** What the broadcast jobs work on: the repository, the draft and the listed state. */
class SyncContext(
    val repository: NearbyManager,
    val draft: MutableStateFlow<BroadcastRequest>,
    val uiState: MutableState<BroadcastUiState>,
)
