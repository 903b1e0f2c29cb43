package app.nearby

/**
 * Sends through the outbox for [peerNodeId], then sends pending
 * acknowledgements and starts Nearby.
 */
internal class SendMessageTask(
    private val manager: NearbyManager,
    private val peerNodeId: String
) {
    internal suspend fun run() {
        // Steps run in order; if this send throws, acks and startNearby are skipped.
        manager.connectPeer(peerNodeId)
        manager.sendPendingAck()
        manager.startNearby()
    }
}
