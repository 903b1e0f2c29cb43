/*
 * Keeps and reads the newest rows of the acks table, ordered by createdAt. invoke casts its
 * argument to a SQLiteConnection and prepares the statement chosen by kind. It binds limit as the
 * only parameter, steps, and closes the statement in a finally block whether stepping succeeds or
 * throws. Kind 0 prunes the table and returns Unit; any other kind returns a List<AckEntity>.
 */
package app.data.dtn

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

// Runs one ack statement, picked by [kind], against the connection passed to invoke; [limit] is its bound value.
class AckQuery(private val limit: Int, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        // Kind 0 is the only pruning branch; every other value, negative ones included, falls
        // through to the read branch.
        return when (kind) {
    0 -> {
        val connection = input as SQLiteConnection
        // Deletes every ack whose messageId is not among the newest limit rows; with limit 3 and
        // five acks, the two oldest by createdAt are removed. A limit of 0 leaves the subquery
        // empty, so NOT IN holds for every row and all acks are deleted.
        val statement = connection.prepare("DELETE FROM acks WHERE messageId NOT IN (SELECT messageId FROM acks ORDER BY createdAt DESC LIMIT ?)")
        try {
          var _argIndex: Int = 1
          statement.bindLong(_argIndex, limit.toLong())
          _argIndex++
          statement.step()
        } finally {
          // Closing in finally releases the prepared statement even when binding or step throws.
          statement.close()
        }
        Unit
      }
      else -> {
        val connection = input as SQLiteConnection
        val statement = connection.prepare("SELECT * FROM acks ORDER BY createdAt DESC LIMIT ?")
          val _result: List<AckEntity>
          try {
            var _argIndex: Int = 1
            statement.bindLong(_argIndex, limit.toLong())
            _argIndex++
            val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(statement, "messageId")
            val _columnIndexOfDeliveredTo: Int = getColumnIndexOrThrow(statement, "deliveredTo")
            val _columnIndexOfDeliveredAt: Int = getColumnIndexOrThrow(statement, "deliveredAt")
            val _columnIndexOfReceivedFromNodeId: Int = getColumnIndexOrThrow(statement, "receivedFromNodeId")
            val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(statement, "createdAt")
            val _collectionResult: MutableList<AckEntity> = mutableListOf<AckEntity>()
            while (statement.step()) {
              val _item: AckEntity
              val _tmpMessageId: String
              _tmpMessageId = statement.getText(_columnIndexOfMessageId)
              val _tmpDeliveredTo: String
              _tmpDeliveredTo = statement.getText(_columnIndexOfDeliveredTo)
              val _tmpDeliveredAt: Long
              _tmpDeliveredAt = statement.getLong(_columnIndexOfDeliveredAt)
              val _tmpReceivedFromNodeId: String?
              if (statement.isNull(_columnIndexOfReceivedFromNodeId)) {
                _tmpReceivedFromNodeId = null
              } else {
                _tmpReceivedFromNodeId = statement.getText(_columnIndexOfReceivedFromNodeId)
              }
              val _tmpCreatedAt: Long
              _tmpCreatedAt = statement.getLong(_columnIndexOfCreatedAt)
              _item = AckEntity(_tmpMessageId,_tmpDeliveredTo,_tmpDeliveredAt,_tmpReceivedFromNodeId,_tmpCreatedAt)
              _collectionResult.add(_item)
            }
            _result = _collectionResult
          } finally {
            statement.close()
          }
          _result
      }
    }
      }
}
