package app.nearby

import app.data.dtn.DtnMessage
import app.data.dtn.PeerInfo
import app.model.DeviceNode
import app.model.NodeMode
import app.util.elapsedMillis
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each upstream list before passing it on to [next].
 *
 * Kind 2 turns peers into visible, named, recently-seen devices. Every other
 * kind turns DTN messages into nearby messages for the local node.
 */
internal class PeerFlowMapper(
    private val next: FlowCollector<Any?>,
    private val manager: NearbyManager,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = when (kind) {
        // Both casts are unchecked, so a list of the wrong element type fails only when an element
        // is read.
        2 -> next.emit(peersToDevices(value as List<PeerInfo>))
        else -> next.emit(((value as List<DtnMessage>).map {
            it.toNearbyMessage(manager.localId)
        }))
    }

    private fun peersToDevices(peers: List<PeerInfo>): List<DeviceNode> {
        // One timestamp for the whole list, so every peer is measured against the same two-minute
        // cut-off.
        val now = System.currentTimeMillis()
        return peers
            .filter {
                // Drops this node itself and hidden or unnamed peers. Also drops peers seen more
                // than 120,000 ms ago; exactly 120,000 ms still passes.
                it.helloId != manager.localId &&
                    it.visibleInDiscovery &&
                    !it.displayName.isNullOrBlank() &&
                    now - it.lastSeenAtMs <= 2 * 60_000L
            }
            .distinctBy { it.helloId }
            .map {
                // After distinctBy, only the first entry for each helloId remains.
                DeviceNode(
                    id = it.helloId,
                    name = it.name,
                    isOnline = it.visibleInDiscovery,
                    latitude = it.latitude.toFloat(),
                    longitude = it.longitude.toFloat(),
                    signalStrength = it.signalStrength,
                    nodeMode = runCatching { NodeMode.valueOf(it.nodeMode) }.getOrDefault(NodeMode.CITIZEN),
                    lastSeen = if (it.visibleInDiscovery) {
                        "Nearby now"
                    } else {
                        val deltaMin = elapsedMillis(System.currentTimeMillis() - it.lastSeenAtMs) / 60_000L
                        "Seen $deltaMin min ago"
                    }
                )
            }
    }
}
