/*
 * Room database implementation that supplies six DAOs, each built lazily by a DaoProvider with
 * this database and its own index. It also sets up an invalidation tracker over six named tables
 * and uses SchemaCallback as the open delegate. It declares no auto migrations and no type
 * converters.
 */
package com.garrotia.cercamessenger.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.data.dtn.CacheStore
import app.data.dtn.ContactDao
import dtn.DaoProvider
import app.data.dtn.DeletedMessageDao
import app.data.dtn.DtnMessageDao
import app.data.dtn.PeerDao
import app.data.dtn.PredictionDao
import app.data.dtn.SchemaCallback
import kotlin.reflect.KClass
import room.ExposedInvalidationTracker

class CercaDatabase_Impl : CercaDatabase() {
    /**
     * DaoProvider is the lazy initializer, so each DAO is built on first access. Kotlin's default
     * synchronized lazy builds at most one instance per holder, even across threads.
     */
    private val messageDaoHolder = lazy(DaoProvider<CacheStore>(this, 0))
    private val peerDaoHolder = lazy(DaoProvider<PeerDao>(this, 1))
    private val contactDaoHolder = lazy(DaoProvider<ContactDao>(this, 2))
    private val ackDaoHolder = lazy(DaoProvider<DtnMessageDao>(this, 3))
    private val predictionDaoHolder = lazy(DaoProvider<PredictionDao>(this, 4))
    private val deletedMessageDaoHolder = lazy(DaoProvider<DeletedMessageDao>(this, 5))
    override fun getMessageDao(): CacheStore = messageDaoHolder.value
    override fun getPeerDao(): PeerDao = peerDaoHolder.value
    override fun getContactDao(): ContactDao = contactDaoHolder.value
    override fun getAckDao(): DtnMessageDao = ackDaoHolder.value
    override fun getPredictionDao(): PredictionDao = predictionDaoHolder.value
    override fun getDeletedMessageDao(): DeletedMessageDao = deletedMessageDaoHolder.value

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>,
    ): List<Migration> {
        val _autoMigrations = mutableListOf<Migration>()
        // The list is always empty, so Room applies no auto migrations to this database.
        return _autoMigrations
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap = mutableMapOf<String, Set<String>>()
        val _viewTables = mutableMapOf<String, Set<String>>()
        // The shadow-table and view maps are empty, so only these six table names are given to the
        // tracker.
        return ExposedInvalidationTracker(this, _shadowTablesMap, _viewTables, "dtn_messages", "peers",
            "contacts", "acks", "predictions", "deleted_messages")
    }

    override fun createOpenDelegate(): RoomOpenDelegate {
        // Room uses the open delegate to create the schema and check it when the database is
        // opened.
        return SchemaCallback(this)
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet = mutableSetOf<KClass<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    /**
     * Each DAO class maps to an empty list, so none of them asks Room for type converter classes.
     */
    override fun getRequiredTypeConverterClasses(): MutableMap<KClass<*>, List<KClass<*>>> {
        val _map = mutableMapOf<KClass<*>, List<KClass<*>>>()
        _map.put(CacheStore::class, emptyList())
        _map.put(PeerDao::class, emptyList())
        _map.put(ContactDao::class, emptyList())
        _map.put(DtnMessageDao::class, emptyList())
        _map.put(PredictionDao::class, emptyList())
        _map.put(DeletedMessageDao::class, emptyList())
        return _map
    }
}
