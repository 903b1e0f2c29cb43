package dtn

import app.data.dtn.CacheStore
import app.data.dtn.ContactDao
import app.data.dtn.DeletedMessageDao
import app.data.dtn.DtnMessageDao
import app.data.dtn.PeerDao
import app.data.dtn.PredictionDao
import com.garrotia.cercamessenger.data.local.CercaDatabase_Impl

/** Builds the DAO with [index] (the order CercaDatabase_Impl lists them) on [db]; fed to `lazy`. */
class DaoProvider<T>(private val db: CercaDatabase_Impl, private val index: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (index) {
        0 -> CacheStore(db)
        1 -> PeerDao(db)
        2 -> ContactDao(db)
        3 -> DtnMessageDao(db)
        4 -> PredictionDao(db)
        else -> DeletedMessageDao(db)
    } as T
}
