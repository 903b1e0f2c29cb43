package app.data.dtn

import app.persistence.ConstructorMarker
import app.persistence.util.runOnConnection

class DeletedMessageDao(__db: ConstructorMarker) {
    val db: ConstructorMarker =
        __db
    val schema: EntityInserter = EntityInserter(2)

    // Inserts the entity inside a writable transaction.
    suspend fun insertDeletedMessage(message: DeletedMessageEntity) {
        // Suspends the caller until the insert finishes, so it must run inside a coroutine.
        runOnConnection(db, { _connection -> schema.insert(_connection, message) }, false, true)
    }
}
