/*
 * Marks the endpoint's peer disconnected and reruns store work for a message that is still SENDING
 * without an ack. It then flushes, drains the queue and resends pending messages, in that order.
 */
package app.nearby

import androidx.room.util.performSuspending
import app.data.dtn.DaoQuery

suspend fun processPendingMessageCoroutine(manager: NearbyManager, endpointId: String, messageId: String) {
    manager.store.getPeerDao().markDisconnected(endpointId)

    val message = manager.store.getMessageDao().findMessage(messageId)
    // A message that is not found has a null status, which never equals SENDING, so it is skipped.
    if (message?.status == "SENDING" && !manager.store.getAckDao().findByKey(messageId)) {
        performSuspending(manager.store, false, true, DaoQuery(messageId, 6))
    }

    NearbyManager.flushPending(manager)

    manager.drainQueue()
    manager.resendPending()
}
