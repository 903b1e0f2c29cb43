/*
 * Delegates straight to the manager's startNearby and returns whatever it returns.
 */
package app.nearby

internal class StartNearbyTask(private val manager: NearbyManager) {
    internal suspend fun run() = manager.startNearby()
}
