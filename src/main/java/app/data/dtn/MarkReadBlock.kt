/*
 * Sets readAt on each direct message in conversationId whose destinationId is peerId and whose
 * sender is not peerId. Rows that already have a readAt are skipped, so their first value stays.
 * peerId is bound to both placeholders 3 and 4.
 */
package app.data.dtn

import androidx.sqlite.SQLiteConnection

class MarkReadBlock(
    val readAt: Long,
    val conversationId: String,
    val peerId: String
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
    val _connection = value as SQLiteConnection
        val _stmt = _connection.prepare("""
    UPDATE dtn_messages
    SET readAt = ?
    WHERE conversationId = ?
    AND destinationScope = 'DIRECT_CONTACT'
    AND destinationId = ?
    AND senderId != ?
    AND readAt IS NULL
""")
        try {
            _stmt.bindLong(1, readAt)
            _stmt.bindText(2, conversationId)
            _stmt.bindText(3, peerId)
            _stmt.bindText(4, peerId)
            _stmt.step()
        } finally {
            _stmt.close()
        }
        return Unit
    }
}
