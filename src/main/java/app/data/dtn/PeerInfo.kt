package app.data.dtn

/** A row of `peers` (PeerEntity in the schema): what this node knows of another node. */
data class PeerInfo(
    val nodeId: String,
    val endpointId: String?,
    val displayName: String,
    val isNearby: Boolean,
    val batteryLevel: Double,
    val bufferFreeRatio: Double,
    val linkQuality: Double,
    val hasInternetGateway: Boolean,
    val nodeMode: String,
    val lastInternetAt: Long?,
    val credits: Double,
    val smoothedDensity: Double,
    val lastSeenAt: Long,
)
