package app.nearby

import app.chat.toNearbyMessage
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
                // Drops this node itself and unnamed peers. Also drops peers seen more
                // than 120,000 ms ago; exactly 120,000 ms still passes.
                it.nodeId != manager.localId &&
                    !it.displayName.isNullOrBlank() &&
                    now - it.lastSeenAt <= 2 * 60_000L
            }
            .distinctBy { it.nodeId }
            .map {
                // After distinctBy, only the first entry for each nodeId remains.
                DeviceNode(
                    id = it.nodeId,
                    displayName = it.displayName,
                    isNearby = it.isNearby,
                    batteryLevel = it.batteryLevel.toFloat(),
                    linkQuality = it.linkQuality.toFloat(),
                    hasInternetGateway = it.hasInternetGateway,
                    nodeMode = runCatching { NodeMode.valueOf(it.nodeMode) }.getOrDefault(NodeMode.CITIZEN),
                    lastSeenText = if (it.isNearby) {
                        "Nearby now"
                    } else {
                        val deltaMin = elapsedMillis(System.currentTimeMillis() - it.lastSeenAt) / 60_000L
                        "Seen $deltaMin min ago"
                    }
                )
            }
    }
}
