package app.settings

import app.nearby.MessageRepository
import kotlinx.coroutines.CoroutineScope

class CloudSyncCoroutine(val repository: MessageRepository) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Runs one sync through the repository each time this is invoked.
        repository.syncNow()
    }
}
