/*
 * Drains the shared manager's queue, waits two seconds, then drains it again.
 */
package app.nearby

suspend fun startupDelayCoroutine() {
    NearbyManagerHolder.get().drainQueue()
    kotlinx.coroutines.delay(2000L)
    NearbyManagerHolder.get().drainQueue()
}
