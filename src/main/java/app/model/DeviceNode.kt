/*
 * Immutable device snapshot: battery, link quality, gateway flag, mode, last-seen text; utility
 * score defaults to null.
 */
package app.model

data class DeviceNode(
    val id: String,
    val displayName: String,
    val isNearby: Boolean,
    val batteryLevel: Float,
    val linkQuality: Float,
    val hasInternetGateway: Boolean,
    val nodeMode: NodeMode,
    val utilityScore: Float? = null,
    val lastSeenText: String
)
