/*
 * Marks the endpoint's peer disconnected, then flushes the manager's pending work.
 */
package app.nearby

suspend fun sendMessageCoroutine(manager: NearbyManager, endpointId: String) {
    manager.store.getPeerDao().markDisconnected(endpointId)
    NearbyManager.flushPending(manager)
}
