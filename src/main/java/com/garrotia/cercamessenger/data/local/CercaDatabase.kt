/*
 * Declares the Room database that hands out the DTN DAOs and keeps one shared instance per
 * process. getInstance builds it under the companion lock. close clears that cached reference, so
 * the next getInstance opens a fresh database. inMemory builds a separate, unshared database each
 * time.
 */
package com.garrotia.cercamessenger.data.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import app.data.dtn.CacheStore
import app.data.dtn.ContactDao
import app.data.dtn.DeletedMessageDao
import app.data.dtn.DtnMessageDao
import app.data.dtn.PeerDao
import app.data.dtn.PredictionDao

/** Room database version 6 (schema in SchemaCallback); the DAOs come from CercaDatabase_Impl. */
abstract class CercaDatabase : RoomDatabase() {
    abstract fun getMessageDao(): CacheStore
    abstract fun getPeerDao(): PeerDao
    abstract fun getContactDao(): ContactDao
    abstract fun getAckDao(): DtnMessageDao
    abstract fun getPredictionDao(): PredictionDao
    abstract fun getDeletedMessageDao(): DeletedMessageDao

    /**
     * performClear empties exactly the tables named here. A table added to the schema but not to
     * this list would keep its rows after a clear.
     */
    override fun clearAllTables() =
        performClear(false, "dtn_messages", "peers", "contacts", "acks", "predictions", "deleted_messages")

    override fun close() {
        super.close()
        // Clears the cache only when it still points at this object. Closing an in-memory or
        // replaced instance therefore leaves the current shared one cached.
        synchronized(CercaDatabase) { if (instance === this) instance = null }
    }

    /** Room's own set-up of the invalidation tracker on an opened connection, for the open delegate. */
    internal fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    companion object {
        const val NAME = "cerca.db"
        private var instance: CercaDatabase? = null
        private var instancePath: String? = null

        /** One instance per process and database file; a closed instance is replaced on the next call. */
        fun getInstance(context: Context): CercaDatabase = synchronized(this) {
            // Because the cache is keyed by path, a context whose database path differs gets a new
            // instance, which then replaces the cached one.
            val path = context.getDatabasePath(NAME).absolutePath
            instance?.takeIf { instancePath == path }
                ?: Room.databaseBuilder<CercaDatabase>(context.applicationContext, NAME) { CercaDatabase_Impl() }
                    .build()
                    .also { instance = it; instancePath = path }
        }

        /** A separate database kept in memory. */
        fun inMemory(context: Context): CercaDatabase =
            Room.inMemoryDatabaseBuilder<CercaDatabase>(context.applicationContext) { CercaDatabase_Impl() }.build()
    }
}
