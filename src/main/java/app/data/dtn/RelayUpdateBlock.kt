/*
 * Writes a message's relay state (copies left, hop count, path, status, best relay and utility
 * score) in one UPDATE keyed by messageId. invoke casts value to SQLiteConnection, binds all seven
 * parameters, steps once, closes the statement in finally and returns Unit. An unknown messageId
 * changes no rows.
 */
package app.data.dtn

import androidx.sqlite.SQLiteConnection

class RelayUpdateBlock(
    val copiesLeft: Int,
    val hopCount: Int,
    val pathCsv: String,
    val status: String,
    val bestRelayName: String?,
    val utilityScore: Float?,
    val messageId: String
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
    val _connection = value as SQLiteConnection
        // Bind indexes must follow the SET order. A null bestRelayName or utilityScore binds SQL NULL.
        val _stmt = _connection.prepare("UPDATE dtn_messages SET copiesLeft = ?, hopCount = ?, pathCsv = ?, status = ?, bestRelayName = ?, utilityScore = ? WHERE id = ?")
        try {
            // Int fields are widened to Long for bindLong, so no value is lost.
            _stmt.bindLong(1, copiesLeft.toLong())
            _stmt.bindLong(2, hopCount.toLong())
            _stmt.bindText(3, pathCsv)
            _stmt.bindText(4, status)
            if (bestRelayName == null) _stmt.bindNull(5) else _stmt.bindText(5, bestRelayName)
            if (utilityScore == null) _stmt.bindNull(6) else _stmt.bindFloat(6, utilityScore)
            _stmt.bindText(7, messageId)
            _stmt.step()
        } finally {
            _stmt.close()
        }
        return Unit
    }
}
