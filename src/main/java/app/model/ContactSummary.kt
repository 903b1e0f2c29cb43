/*
 * Wraps one DtnMessage for a list row; id and nodeId read through to the message on every access.
 */
package app.model

import app.data.dtn.DtnMessage

/** A list item standing for one stored message: its id and the node that sent it. */
data class ContactSummary(val message: DtnMessage) {
    val id: String get() = message.id
    val nodeId: String get() = message.senderId
}
