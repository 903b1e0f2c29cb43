package app.settings

import androidx.room.util.performSuspending
import app.data.dtn.CacheStore
import app.persistence.DbQuery

class CacheTrimCoroutine(val owner: CercaViewModel) : suspend () -> Unit {

    override suspend operator fun invoke() {
        val m: CacheStore = owner.database.getMessageDao()
        val dbQuery: DbQuery = DbQuery(10)
        // Executes DbQuery(10) on the database reached through the cache store.
        performSuspending(m.db, false, true, dbQuery)
    }
}
