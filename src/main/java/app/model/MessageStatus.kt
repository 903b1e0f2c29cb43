/*
 * Maps stored status text back to MessageStatus by an exact, case-sensitive name match, so
 * "delivered" and null both give SENDING.
 */
package app.model

/** Delivery state of a message; the names are the status texts stored in dtn_messages. */
enum class MessageStatus {
    SENDING,
    WAITING_FOR_RELAY,
    DELIVERED,
    FAILED,
    EXPIRED;

    companion object {
        /** The status named by [text]; a null or unknown text reads as SENDING. */
        fun from(text: String?): MessageStatus = entries.firstOrNull { it.name == text } ?: SENDING
    }
}
