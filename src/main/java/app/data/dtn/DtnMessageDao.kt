/*
 * Reads and writes acks and message rows by passing a connection callback to Room's
 * performSuspending. Writes run with read-only false and inside a transaction, and reads the other
 * way round. Ack inserts go through DaoLambda with this DAO's insertAdapter, while id-list SQL is
 * built here and bound by IdListStatement.
 */
package app.data.dtn

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.persistence.DbQuery

class DtnMessageDao(
    val database: RoomDatabase,
) {
    /**
     * Kind 0 targets the acks table, which matches the AckEntity values DaoLambda hands this
     * adapter.
     */
    val insertAdapter = EntityInsertAdapter(0)

    suspend fun insertAck(entity: AckEntity) {
        performSuspending(database, false, true, DaoLambda(0, this, entity))
    }

    suspend fun markDelivered(
        ids: List<String>,
        localNodeId: String,
    ) {
        // There is one placeholder per id, bound in order. For ids [a, b] the SQL reads IN (?,?)
        // AND senderId = ?, with localNodeId at position 3, so only rows sent by the local node
        // change.
        val placeholders = ids.joinToString(",") { "?" }
        val sql = buildString {
            append("\n        UPDATE dtn_messages\n        SET status = 'DELIVERED'\n        WHERE id IN (")
            append(placeholders)
            append(")")
            append("\n")
            append("        AND senderId = ")
            append("?")
            append("\n")
            append("    ")
        }
        performSuspending(database, false, true, IdListStatement(sql, ids, ids.size, localNodeId, 0))
    }

    suspend fun deleteByIds(
        ids: List<String>,
        localNodeId: String,
    ) {
        // localNodeId is bound twice after the ids; with three ids it goes at positions 4 and 5.
        // Rows addressed to or sent by the local node survive.
        val placeholders = ids.joinToString(",") { "?" }
        val sql = buildString {
            append("\n        DELETE FROM dtn_messages\n        WHERE id IN (")
            append(placeholders)
            append(")")
            append("\n")
            append("        AND destinationId != ")
            append("?")
            append("\n")
            append("        AND senderId != ")
            append("?")
            append("\n")
            append("    ")
        }
        performSuspending(database, false, true, IdListStatement(sql, ids, ids.size, localNodeId, 1))
    }

    suspend fun findByKey(rawKey: String): Boolean =
        performSuspending(database, true, false, DaoQuery(rawKey, 0)) as Boolean

    suspend fun deleteOlderThan(cutoff: Int) {
        performSuspending(database, false, true, AckQuery(cutoff, 0))
    }

    suspend fun insertAcks(entities: List<AckEntity>) {
        // The copy is needed because DaoLambda kind 1 casts its argument to ArrayList.
        performSuspending(database, false, true, DaoLambda(1, this, ArrayList(entities)))
    }

    /** The newest [limit] acks, newest first. */
    @Suppress("UNCHECKED_CAST")
    suspend fun recent(limit: Int): List<AckEntity> =
        performSuspending(database, true, false, AckQuery(limit, 1)) as List<AckEntity>

    @Suppress("UNCHECKED_CAST")
    suspend fun allIds(): List<String> =
        performSuspending(database, true, false, DbQuery(6)) as List<String>
}
