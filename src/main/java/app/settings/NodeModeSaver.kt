/*
 * Suspending action that switches the NearbyManager to a node mode and stores the mode's enum name
 * under node_mode in the cerca_settings preferences.
 */
package app.settings

import android.content.Context
import app.model.NodeMode
import app.nearby.NearbyManager
import kotlinx.coroutines.CoroutineScope

class NodeModeSaver(val repository: NearbyManager, val mode: NodeMode) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        repository.nodeMode = mode
        repository.context.getSharedPreferences("cerca_settings", Context.MODE_PRIVATE).edit().putString("node_mode", mode.name).apply()
    }
}
