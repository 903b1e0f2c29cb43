/*
 * Runs one suspending Room operation, DbQuery(10), on the database reached through the DAO that
 * getMessageDao returns.
 */
package app.settings

import androidx.room.util.performSuspending
import app.data.dtn.CacheStore
import app.persistence.DbQuery

class CacheTrimCoroutine(val owner: CercaViewModel) : suspend () -> Unit {

    override suspend operator fun invoke() {
        val cacheStore: CacheStore = owner.database.getMessageDao()
        performSuspending(cacheStore.db, false, true, DbQuery(10))
    }
}
