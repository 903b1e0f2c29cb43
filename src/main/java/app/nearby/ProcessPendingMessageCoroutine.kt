package app.nearby

import app.data.dtn.DaoQuery

suspend fun processPendingMessageCoroutine(manager: NearbyManager, endpointId: String, messageId: String) {
    manager.store.peerDao().resetEndpoint(endpointId)

    val message = manager.store.cacheStore().findMessage(messageId)
    // The query runs only for a cached message still SENDING that messageDao does not hold.
    if (message?.status == "SENDING" && !manager.store.messageDao().findByKey(messageId)) {
        manager.store.cacheStore().database.runQuery(DaoQuery(messageId, 6))
    }

    NearbyManager.flushPending(manager)

    manager.drainQueue()
    manager.resendPending()
}
