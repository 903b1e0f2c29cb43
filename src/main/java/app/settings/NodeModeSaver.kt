package app.settings

import app.model.NodeMode
import app.nearby.NearbyManager
import kotlinx.coroutines.CoroutineScope

class NodeModeSaver(val repository: NearbyManager, val mode: NodeMode) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val repository = this.repository
        repository.nodeMode = mode
        // Stores the enum constant's name, so renaming a NodeMode constant changes the saved
        // string.
        repository.context.getSharedPreferences("cerca_settings", 0).edit().putString("node_mode", mode.name).apply()
    }
}
