/*
 * Records deleted message ids and answers whether a given id was deleted, running each call on db
 * through performSuspending.
 */
package app.data.dtn

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

class DeletedMessageDao(val db: RoomDatabase) {
    val insertAdapter: EntityInsertAdapter = EntityInsertAdapter(2)

    // Inserts the entity inside a writable transaction.
    suspend fun insertDeletedMessage(message: DeletedMessageEntity) {
        performSuspending(db, false, true, DaoLambda(3, this, message))
    }

    /**
     * Runs read-only, outside a transaction. The result is cast straight to Boolean.
     */
    suspend fun isDeleted(messageId: String): Boolean =
        performSuspending(db, true, false, DaoQuery(messageId, 4)) as Boolean
}
