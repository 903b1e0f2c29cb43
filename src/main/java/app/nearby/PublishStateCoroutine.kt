/*
 * Publishing state here amounts only to draining the manager's queue.
 */
package app.nearby

suspend fun publishStateCoroutine(manager: NearbyManager) {
    manager.drainQueue()
}
