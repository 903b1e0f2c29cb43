package app.data.dtn

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import app.persistence.DbQuery
import kotlinx.coroutines.flow.Flow

/**
 * Keeps the database handle and an inserter; each query runs a shared statement block.
 */
class ContactDao(val db: RoomDatabase) {
    val insertAdapter: EntityInsertAdapter = EntityInsertAdapter(1)

    suspend fun upsert(contact: ContactEntity) {
        performSuspending(db, false, true, DaoLambda(2, this, contact))
    }

    suspend fun byNodeId(nodeId: String): ContactEntity? =
        performSuspending(db, true, false, DaoQuery(nodeId, 1)) as ContactEntity?

    suspend fun deleteByNodeId(nodeId: String) {
        performSuspending(db, false, true, DaoQuery(nodeId, 2))
    }

    suspend fun byDisplayName(displayName: String): ContactEntity? =
        performSuspending(db, true, false, DaoQuery(displayName, 3)) as ContactEntity?

    suspend fun rename(displayName: String, nodeId: String) {
        performSuspending(db, false, true, DbBlock(0, displayName, nodeId))
    }

    suspend fun deleteAll() {
        performSuspending(db, false, true, DbQuery(7))
    }

    /** All contacts by display name; emits again after every write to `contacts`. */
    @Suppress("UNCHECKED_CAST")
    fun observeContacts(): Flow<List<ContactEntity>> =
        createFlow(db, false, arrayOf("contacts")) { DbQuery(8)(it) as List<ContactEntity> }

    /** Contacts whose display name or node id contains [query], ignoring case. */
    @Suppress("UNCHECKED_CAST")
    suspend fun searchContacts(query: String): List<ContactEntity> =
        performSuspending(db, true, false) { DbQuery(8)(it) as List<ContactEntity> }
            .filter { it.displayName.contains(query, true) || it.nodeId.contains(query, true) }
}
