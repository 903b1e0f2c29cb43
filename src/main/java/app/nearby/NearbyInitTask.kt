/*
 * Initializes the held manager; any thrown error becomes a failed Result.
 */
package app.nearby

internal class NearbyInitTask {
    internal suspend fun run(): Result<Unit> = runCatching {
        NearbyManagerHolder.get().initialize()
    }
}
