/*
 * Reads and writes delivery predictions through Room. upsert runs as a write inside a transaction,
 * while get and all run as read-only queries outside one. Their untyped results are cast to
 * Prediction? and List<Prediction>.
 */
package app.data.dtn

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.persistence.DbQuery

/** The delivery-prediction DAO (`predictions`). */
@Suppress("UNCHECKED_CAST")
class PredictionDao(val db: RoomDatabase) {
    val insertAdapter = EntityInsertAdapter(5)

    suspend fun upsert(prediction: Prediction) {
        performSuspending(db, false, true, DaoLambda(7, this, prediction))
    }

    suspend fun get(targetNodeId: String): Prediction? =
        performSuspending(db, true, false, DaoQuery(targetNodeId, 14)) as Prediction?

    suspend fun all(): List<Prediction> =
        performSuspending(db, true, false, DbQuery(19)) as List<Prediction>
}
