/*
 * Resumes Nearby by delegating to the manager's startNearby, returning its result.
 */
package app.nearby

internal class ResumeNearbyTask(private val manager: NearbyManager) {
    internal suspend fun run() = manager.startNearby()
}
