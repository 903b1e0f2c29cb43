/*
 * Gives typed access to dtn_messages. Writes and one-shot reads go through Room's
 * performSuspending; watched queries go through createFlow, which re-runs its block whenever a
 * listed table changes. Each call passes a small block object, chosen by a kind number, that holds
 * the statement and its arguments. Results come back untyped and are cast here. Reads pass
 * read-only with no transaction, and writes pass a transaction.
 */
package app.data.dtn

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.persistence.DbQuery
import kotlinx.coroutines.flow.Flow

/** The message DAO (`dtn_messages`); each function runs the shared statement block for it. */
@Suppress("UNCHECKED_CAST")
class CacheStore(val db: RoomDatabase) {
    /**
     * The insert blocks receive this store along with the rows.
     */
    val insertAdapter = EntityInsertAdapter(3)

    suspend fun insert(message: DtnMessage) {
        // Runs in a write transaction, as every write here does.
        performSuspending(db, false, true, DaoLambda(4, this, message))
    }

    suspend fun insertAll(messages: List<DtnMessage>) {
        // The whole list goes through one block and one transaction.
        performSuspending(db, false, true, DaoLambda(5, this, messages))
    }

    /** Public broadcasts of [conversationId], newest received first. */
    fun publicBroadcasts(conversationId: String): Flow<List<DtnMessage>> =
        createFlow(db, false, arrayOf("dtn_messages")) { DaoQuery(conversationId, 5)(it) as List<DtnMessage> }

    suspend fun markWaitingForRelay(id: String) {
        // A single-row update keyed by id.
        performSuspending(db, false, true, DaoQuery(id, 6))
    }

    /**
     * Returns null when no row has the id.
     */
    suspend fun findMessage(id: String): DtnMessage? =
        performSuspending(db, true, false, DaoQuery(id, 7)) as DtnMessage?

    /** One row per direct conversation of [localId], newest first. */
    fun conversations(localId: String): Flow<List<ConversationProjection>> =
        createFlow(db, false, arrayOf("dtn_messages", "contacts", "peers")) {
            // Watches contacts and peers as well as messages, so the list re-emits when a contact
            // or a peer's nearby state changes, not only on new messages.
            DaoQuery(localId, 8)(it) as List<ConversationProjection>
        }

    suspend fun delete(id: String) {
        performSuspending(db, false, true, DaoQuery(id, 9))
    }

    suspend fun deleteConversation(conversationId: String) {
        // Removes every message of the conversation in one statement.
        performSuspending(db, false, true, DaoQuery(conversationId, 10))
    }

    /**
     * A one-shot read. The ids can drive follow-up steps, such as tombstones, before a deletion.
     */
    suspend fun idsForConversation(conversationId: String): List<String> =
        performSuspending(db, true, false, DaoQuery(conversationId, 11)) as List<String>

    suspend fun markSyncedToCloud(id: String) {
        performSuspending(db, false, true, DaoQuery(id, 12))
    }

    /** Direct messages of [conversationId] sent to or received from [peerId], oldest first. */
    fun directMessages(conversationId: String, peerId: String): Flow<List<DtnMessage>> =
        createFlow(db, false, arrayOf("dtn_messages")) { DbBlock(1, conversationId, peerId)(it) as List<DtnMessage> }

    suspend fun markRead(readAt: Long, conversationId: String, peerId: String) {
        // readAt is supplied by the caller, so the stored read time is the caller's clock.
        performSuspending(db, false, true, MarkReadBlock(readAt, conversationId, peerId))
    }

    suspend fun deleteExpiredBroadcasts(now: Long) {
        // The cutoff now comes from the caller; the same now can be passed to markExpired and
        // unsyncedForCloud for a consistent sweep.
        performSuspending(db, false, true, MessageDbBlock(0, now))
    }

    suspend fun markExpired(now: Long) {
        performSuspending(db, false, true, MessageDbBlock(1, now))
    }

    suspend fun unsyncedForCloud(now: Long): List<DtnMessage> =
        performSuspending(db, true, false, MessageDbBlock(2, now)) as List<DtnMessage>

    suspend fun updateRelayState(
        copiesLeft: Int,
        hopCount: Int,
        pathCsv: String,
        status: String,
        bestRelayName: String?,
        utilityScore: Float?,
        id: String,
    ) {
        // Writes every relay field for id in one statement. bestRelayName and utilityScore may be
        // null.
        performSuspending(db, false, true, RelayUpdateBlock(copiesLeft, hopCount, pathCsv, status, bestRelayName, utilityScore, id))
    }

    suspend fun allIds(): List<String> =
        performSuspending(db, true, false, DbQuery(9)) as List<String>

    suspend fun deleteAll() {
        // Clears the whole table in one write transaction.
        performSuspending(db, false, true, DbQuery(10))
    }

    suspend fun publicBroadcastIds(): List<String> =
        performSuspending(db, true, false, DbQuery(11)) as List<String>

    suspend fun deleteAllPublicBroadcasts() {
        // Unlike deleteAll, this affects only the rows the public broadcast query selects.
        performSuspending(db, false, true, DbQuery(12))
    }

    /** Messages still to be carried, highest priority first. */
    suspend fun pendingQueue(): List<DtnMessage> =
        performSuspending(db, true, false, DbQuery(13)) as List<DtnMessage>

    /**
     * Ids only, for cheap comparison with a peer's list.
     */
    suspend fun pendingIds(): List<String> =
        performSuspending(db, true, false, DbQuery(14)) as List<String>

    /**
     * Each call builds a fresh DtnMessageDao over the same database instead of passing a block.
     */
    suspend fun markDelivered(ids: List<String>, localNodeId: String) = DtnMessageDao(db).markDelivered(ids, localNodeId)

    suspend fun deleteByIds(ids: List<String>, localNodeId: String) = DtnMessageDao(db).deleteByIds(ids, localNodeId)

    /** Emergency messages (crisis reports), newest received first. */
    fun crisisReports(): Flow<List<DtnMessage>> =
        createFlow(db, false, arrayOf("dtn_messages")) { connection ->
            emergencyIds(connection).mapNotNull { DaoQuery(it, 7)(connection) as DtnMessage? }
        }

    /**
     * Feeds crisisReports on the flow's own connection. Ids of emergency rows come first, newest
     * received first, with ties broken by timestamp and then id. Each id is then loaded with the
     * single-message query, and mapNotNull drops any that it does not find. Three reports mean one
     * id query plus three lookups.
     */
    private fun emergencyIds(connection: SQLiteConnection): List<String> =
        connection.prepare("SELECT id FROM dtn_messages WHERE isEmergency = ? ORDER BY receivedAt DESC, timestamp DESC, id DESC").use { st ->
            st.bindLong(1, 1L)
            // step is true while a row remains. use closes the statement even if reading throws.
            buildList { while (st.step()) add(st.getText(0)) }
        }
}
