/*
 * Suspending action that runs one cloud sync through the NearbyManager when invoked.
 */
package app.settings

import app.nearby.NearbyManager
import kotlinx.coroutines.CoroutineScope

class CloudSyncCoroutine(val repository: NearbyManager) {

    suspend operator fun invoke(scope: CoroutineScope) {
        repository.syncCloud()
    }
}
