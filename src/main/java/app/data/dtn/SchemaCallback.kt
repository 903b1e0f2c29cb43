/*
 * Supplies the open-time hooks for a Room database of six entity tables. createAllTables and
 * dropAllTables build or remove those tables. onValidateSchema compares each live table with a
 * hand-written expected layout, so the CREATE TABLE text and the column maps describe one schema
 * twice and must change together. onOpen does several things in order: it prepares a change-log
 * table only on writable connections, starts the multi-instance client when one is set, and then
 * passes the connection to the database's own tracker setup. onPreMigrate removes FTS content-sync
 * triggers before migrations run.
 */
package app.data.dtn

import android.content.Intent
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL
import com.garrotia.cercamessenger.data.local.CercaDatabase_Impl
import kotlin.concurrent.withLock
import room.ExposedInvalidationTracker
import room.MultiInstanceInvalidationClient
import room.ObservedTableStates
import room.TriggerBasedInvalidationTracker

/** Delegado de apertura de la base de datos: crea, elimina, valida y configura el esquema. */
class SchemaCallback(val database: CercaDatabase_Impl) :
    RoomOpenDelegate(6, "37cf6ec87276b562c79507834fd496c3", "02f59f6eb993b2beaa04e2c283a0f95f") {
  /**
   * Checks the six tables one at a time in a fixed order and returns at the first mismatch, so the
   * failure message names only that table and later tables are never read. Success is returned
   * only after all six compare equal. For each table the method builds the expected TableInfo,
   * reads the live one with TableInfo.read on the same connection, and compares the two with
   * equals.
   */
  override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
    // Each column description here must agree with the matching CREATE TABLE in createAllTables.
    // The boolean argument is true exactly for the NOT NULL columns, and the fourth argument is 1
    // only for the primary-key column. Changing one side without the other makes onValidateSchema
    // report a mismatch for that table.
    val _columnsDtnMessages: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsDtnMessages.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsDtnMessages.put("conversationId", TableInfo.Column("conversationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsDtnMessages.put("senderId", TableInfo.Column("senderId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsDtnMessages.put("destinationId", TableInfo.Column("destinationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsDtnMessages.put("text", TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsDtnMessages.put("encryptedBodyJson", TableInfo.Column("encryptedBodyJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsDtnMessages.put("isEncrypted", TableInfo.Column("isEncrypted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsDtnMessages.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsDtnMessages.put("receivedAt", TableInfo.Column("receivedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsDtnMessages.put("ttlExpiresAt", TableInfo.Column("ttlExpiresAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsDtnMessages.put("isFromMe", TableInfo.Column("isFromMe", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsDtnMessages.put("isEmergency", TableInfo.Column("isEmergency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsDtnMessages.put("crisisType", TableInfo.Column("crisisType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsDtnMessages.put("crisisPriority", TableInfo.Column("crisisPriority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsDtnMessages.put("verificationStatus", TableInfo.Column("verificationStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsDtnMessages.put("approximateLocation", TableInfo.Column("approximateLocation", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsDtnMessages.put("peopleAffected", TableInfo.Column("peopleAffected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsDtnMessages.put("requiresResponse", TableInfo.Column("requiresResponse", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsDtnMessages.put("destinationScope", TableInfo.Column("destinationScope", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsDtnMessages.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsDtnMessages.put("copiesLeft", TableInfo.Column("copiesLeft", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsDtnMessages.put("hopCount", TableInfo.Column("hopCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsDtnMessages.put("pathCsv", TableInfo.Column("pathCsv", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsDtnMessages.put("bestRelayName", TableInfo.Column("bestRelayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsDtnMessages.put("utilityScore", TableInfo.Column("utilityScore", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsDtnMessages.put("syncedToCloud", TableInfo.Column("syncedToCloud", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsDtnMessages.put("readAt", TableInfo.Column("readAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    // The two empty sets declare no foreign keys and no indices. A live dtn_messages table that
    // has gained an index or a foreign key therefore no longer compares equal.
    val _infoDtnMessages: TableInfo = TableInfo("dtn_messages", _columnsDtnMessages, LinkedHashSet(),
        LinkedHashSet())
    // TableInfo.read inspects the table as it exists on this connection. If the table is missing,
    // its column map comes back empty, and that empty layout is what appears under Found.
    val _existingDtnMessages: TableInfo = TableInfo.read(connection, "dtn_messages")
    // Example: a stored dtn_messages without readAt gives a 26-column map against the expected 27.
    // equals is then false, and the result carries both layouts in its message.
    if (!_infoDtnMessages.equals(_existingDtnMessages)) {
      return RoomOpenDelegate.ValidationResult(false,
          "dtn_messages(com.garrotia.cercamessenger.data.local.DtnMessageEntity).\n Expected:\n" +
              _infoDtnMessages + "\n Found:\n" + _existingDtnMessages)
    }
    // peers is keyed by nodeId alone. Only endpointId and lastInternetAt are nullable here,
    // matching the two columns without NOT NULL in the peers CREATE statement.
    val _columnsPeers: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsPeers.put("nodeId", TableInfo.Column("nodeId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsPeers.put("endpointId", TableInfo.Column("endpointId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsPeers.put("displayName", TableInfo.Column("displayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsPeers.put("isNearby", TableInfo.Column("isNearby", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsPeers.put("batteryLevel", TableInfo.Column("batteryLevel", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsPeers.put("bufferFreeRatio", TableInfo.Column("bufferFreeRatio", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsPeers.put("linkQuality", TableInfo.Column("linkQuality", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsPeers.put("hasInternetGateway", TableInfo.Column("hasInternetGateway", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsPeers.put("nodeMode", TableInfo.Column("nodeMode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsPeers.put("lastInternetAt", TableInfo.Column("lastInternetAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsPeers.put("credits", TableInfo.Column("credits", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsPeers.put("smoothedDensity", TableInfo.Column("smoothedDensity", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsPeers.put("lastSeenAt", TableInfo.Column("lastSeenAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    val _infoPeers: TableInfo = TableInfo("peers", _columnsPeers, LinkedHashSet(), LinkedHashSet())
    val _existingPeers: TableInfo = TableInfo.read(connection, "peers")
    if (!_infoPeers.equals(_existingPeers)) {
      return RoomOpenDelegate.ValidationResult(false,
          "peers(com.garrotia.cercamessenger.data.local.PeerEntity).\n Expected:\n" + _infoPeers +
              "\n Found:\n" + _existingPeers)
    }
    // contacts is also keyed by nodeId, but it is a separate table from peers with no foreign key
    // between them. lastSeenAt is its only nullable column.
    val _columnsContacts: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsContacts.put("nodeId", TableInfo.Column("nodeId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsContacts.put("displayName", TableInfo.Column("displayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsContacts.put("publicKeyPem", TableInfo.Column("publicKeyPem", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsContacts.put("keyId", TableInfo.Column("keyId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsContacts.put("algorithm", TableInfo.Column("algorithm", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsContacts.put("verified", TableInfo.Column("verified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsContacts.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsContacts.put("lastSeenAt", TableInfo.Column("lastSeenAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    val _infoContacts: TableInfo = TableInfo("contacts", _columnsContacts, LinkedHashSet(),
        LinkedHashSet())
    val _existingContacts: TableInfo = TableInfo.read(connection, "contacts")
    if (!_infoContacts.equals(_existingContacts)) {
      return RoomOpenDelegate.ValidationResult(false,
          "contacts(com.garrotia.cercamessenger.data.local.ContactEntity).\n Expected:\n" +
              _infoContacts + "\n Found:\n" + _existingContacts)
    }
    // acks holds at most one row per messageId, because messageId is its whole primary key.
    // receivedFromNodeId is its only nullable column.
    val _columnsAcks: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsAcks.put("messageId", TableInfo.Column("messageId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsAcks.put("deliveredTo", TableInfo.Column("deliveredTo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsAcks.put("deliveredAt", TableInfo.Column("deliveredAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsAcks.put("receivedFromNodeId", TableInfo.Column("receivedFromNodeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsAcks.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    val _infoAcks: TableInfo = TableInfo("acks", _columnsAcks, LinkedHashSet(), LinkedHashSet())
    val _existingAcks: TableInfo = TableInfo.read(connection, "acks")
    if (!_infoAcks.equals(_existingAcks)) {
      return RoomOpenDelegate.ValidationResult(false,
          "acks(com.garrotia.cercamessenger.data.local.AckEntity).\n Expected:\n" + _infoAcks +
              "\n Found:\n" + _existingAcks)
    }
    // predictions keeps one row per targetNodeId. lastEncounterAt may be null, while lastAgedAt is
    // required.
    val _columnsPredictions: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsPredictions.put("targetNodeId", TableInfo.Column("targetNodeId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsPredictions.put("value", TableInfo.Column("value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsPredictions.put("lastEncounterAt", TableInfo.Column("lastEncounterAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsPredictions.put("lastAgedAt", TableInfo.Column("lastAgedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    val _infoPredictions: TableInfo = TableInfo("predictions", _columnsPredictions, LinkedHashSet(),
        LinkedHashSet())
    val _existingPredictions: TableInfo = TableInfo.read(connection, "predictions")
    if (!_infoPredictions.equals(_existingPredictions)) {
      return RoomOpenDelegate.ValidationResult(false,
          "predictions(com.garrotia.cercamessenger.data.local.PredictionEntity).\n Expected:\n" +
              _infoPredictions + "\n Found:\n" + _existingPredictions)
    }
    // All three deleted_messages columns are NOT NULL, and messageId is the key, so each message
    // id can be recorded as deleted only once.
    val _columnsDeletedMessages: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsDeletedMessages.put("messageId", TableInfo.Column("messageId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsDeletedMessages.put("deletedAt", TableInfo.Column("deletedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsDeletedMessages.put("reason", TableInfo.Column("reason", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    val _infoDeletedMessages: TableInfo = TableInfo("deleted_messages", _columnsDeletedMessages,
        LinkedHashSet(), LinkedHashSet())
    val _existingDeletedMessages: TableInfo = TableInfo.read(connection, "deleted_messages")
    if (!_infoDeletedMessages.equals(_existingDeletedMessages)) {
      return RoomOpenDelegate.ValidationResult(false,
          "deleted_messages(com.garrotia.cercamessenger.data.local.DeletedMessageEntity).\n Expected:\n" +
              _infoDeletedMessages + "\n Found:\n" + _existingDeletedMessages)
    }
    // Reached only when every table has matched. The success result carries a null message.
    return RoomOpenDelegate.ValidationResult(true, null)
  }

  /**
   * Every statement uses IF NOT EXISTS. On a database that already holds some of these tables,
   * only the missing ones are created. An existing table with a different layout is not altered
   * here; that difference shows up only in onValidateSchema.
   */
  public override fun createAllTables(connection: SQLiteConnection) {
    connection.execSQL(
        "CREATE TABLE IF NOT EXISTS `dtn_messages` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `senderId` TEXT NOT NULL, `destinationId` TEXT NOT NULL, `text` TEXT NOT NULL, `encryptedBodyJson` TEXT, `isEncrypted` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `receivedAt` INTEGER NOT NULL, `ttlExpiresAt` INTEGER NOT NULL, `isFromMe` INTEGER NOT NULL, `isEmergency` INTEGER NOT NULL, `crisisType` TEXT NOT NULL, `crisisPriority` INTEGER NOT NULL, `verificationStatus` TEXT NOT NULL, `approximateLocation` TEXT, `peopleAffected` INTEGER, `requiresResponse` INTEGER NOT NULL, `destinationScope` TEXT NOT NULL, `status` TEXT NOT NULL, `copiesLeft` INTEGER NOT NULL, `hopCount` INTEGER NOT NULL, `pathCsv` TEXT NOT NULL, `bestRelayName` TEXT, `utilityScore` REAL, `syncedToCloud` INTEGER NOT NULL, `readAt` INTEGER, PRIMARY KEY(`id`))")
    connection.execSQL(
        "CREATE TABLE IF NOT EXISTS `peers` (`nodeId` TEXT NOT NULL, `endpointId` TEXT, `displayName` TEXT NOT NULL, `isNearby` INTEGER NOT NULL, `batteryLevel` REAL NOT NULL, `bufferFreeRatio` REAL NOT NULL, `linkQuality` REAL NOT NULL, `hasInternetGateway` INTEGER NOT NULL, `nodeMode` TEXT NOT NULL, `lastInternetAt` INTEGER, `credits` REAL NOT NULL, `smoothedDensity` REAL NOT NULL, `lastSeenAt` INTEGER NOT NULL, PRIMARY KEY(`nodeId`))")
    connection.execSQL(
        "CREATE TABLE IF NOT EXISTS `contacts` (`nodeId` TEXT NOT NULL, `displayName` TEXT NOT NULL, `publicKeyPem` TEXT NOT NULL, `keyId` TEXT NOT NULL, `algorithm` TEXT NOT NULL, `verified` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `lastSeenAt` INTEGER, PRIMARY KEY(`nodeId`))")
    connection.execSQL(
        "CREATE TABLE IF NOT EXISTS `acks` (`messageId` TEXT NOT NULL, `deliveredTo` TEXT NOT NULL, `deliveredAt` INTEGER NOT NULL, `receivedFromNodeId` TEXT, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`messageId`))")
    connection.execSQL(
        "CREATE TABLE IF NOT EXISTS `predictions` (`targetNodeId` TEXT NOT NULL, `value` REAL NOT NULL, `lastEncounterAt` INTEGER, `lastAgedAt` INTEGER NOT NULL, PRIMARY KEY(`targetNodeId`))")
    connection.execSQL(
        "CREATE TABLE IF NOT EXISTS `deleted_messages` (`messageId` TEXT NOT NULL, `deletedAt` INTEGER NOT NULL, `reason` TEXT NOT NULL, PRIMARY KEY(`messageId`))")
    // room_master_table is created here but is not among the tables dropped by dropAllTables, so
    // its hash row can outlive a drop and is overwritten on the next call.
    connection.execSQL(
        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
    // This hash literal must stay identical to the first string passed to the RoomOpenDelegate
    // constructor above. INSERT OR REPLACE with the fixed id 42 keeps exactly one row in
    // room_master_table, however often this runs.
    connection.execSQL(
        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '37cf6ec87276b562c79507834fd496c3')")
  }

  /**
   * Drops only the six entity tables and leaves room_master_table in place. A following
   * createAllTables rewrites the existing hash row instead of adding a second one. IF EXISTS keeps
   * each drop from failing when a table is already gone.
   */
  public override fun dropAllTables(connection: SQLiteConnection) {
    connection.execSQL("DROP TABLE IF EXISTS `dtn_messages`")
    connection.execSQL("DROP TABLE IF EXISTS `peers`")
    connection.execSQL("DROP TABLE IF EXISTS `contacts`")
    connection.execSQL("DROP TABLE IF EXISTS `acks`")
    connection.execSQL("DROP TABLE IF EXISTS `predictions`")
    connection.execSQL("DROP TABLE IF EXISTS `deleted_messages`")
  }

  /**
   * Left empty: no further work is done after the tables are created.
   */
  public override fun onCreate(connection: SQLiteConnection): Unit {
  }

  public override fun onOpen(connection: SQLiteConnection) {
    val _tracker: ExposedInvalidationTracker = database.invalidationTracker as ExposedInvalidationTracker
    val _triggerTracker: TriggerBasedInvalidationTracker = _tracker.implementation
    val _isQueryOnly: Int = connection.prepare("PRAGMA query_only").use { _stmt: SQLiteStatement ->
      _stmt.step()
      if (_stmt.getLong(0) != 0L) 1 else 0
    }
    // La tabla de registro de cambios solo se prepara en conexiones con escritura
    if (_isQueryOnly == 0) {
      // Keeps temporary tables, including the TEMP variant of the log table below, in memory
      // rather than in temporary files.
      connection.execSQL("PRAGMA temp_store = MEMORY")
      // With recursive triggers on, SQLite also fires delete triggers for rows removed by REPLACE
      // conflict handling. Such replacements are therefore seen by any delete triggers on these
      // tables.
      connection.execSQL("PRAGMA recursive_triggers = 1")
      // Dropping first means every writable open starts with an empty log table. The IF NOT EXISTS
      // below then always creates it fresh instead of reusing old rows.
      connection.execSQL("DROP TABLE IF EXISTS room_table_modification_log")
      // useTempTable chooses between a connection-local TEMP table and an ordinary table in the
      // main database. Both branches produce the same two columns, table_id as the key and
      // invalidated defaulting to 0.
      if (_triggerTracker.useTempTable) {
        connection.execSQL(
            "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)")
      } else {
        // The case-sensitive replace removes the only uppercase TEMP in the text, leaving CREATE
        // TABLE IF NOT EXISTS room_table_modification_log (...), which makes an ordinary table.
        // The lowercase table and column names contain no uppercase TEMP, so they stay intact.
        connection.execSQL(
            "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)"
                .replace("TEMP", ""))
      }
      // needsSync is raised only on writable connections, right after the log table has been
      // recreated. It is written only while holding the lock owned by the observed-table states.
      val _tableStates: ObservedTableStates = _triggerTracker.observedTableStates
      _tableStates.lock.withLock {
        _tableStates.needsSync = true
      }
    }
    // The client and its intent are read inside the trackerLock monitor, so both come from the
    // same moment, and start runs before that monitor is released. When no client is set, this
    // block does nothing.
    synchronized(_tracker.trackerLock) {
      val _multiInstanceSync: MultiInstanceInvalidationClient? = _tracker.multiInstanceInvalidationClient
      if (_multiInstanceSync != null) {
        val _service: Intent? = _tracker.multiInstanceInvalidationIntent
        // This throws IllegalStateException when the client is set but the intent is null. It
        // runs while holding the tracker lock's monitor.
        checkNotNull(_service)
        // start receives the intent only after checkNotNull has passed. It runs on every open
        // while a client is set, whether or not the connection is read-only.
        _multiInstanceSync.start(_service)
      }
    }
    // The fields above are the tracker's own copies; Room's real tracker is set up here too, so
    // Flows see writes.
    database.initInvalidationTracker(connection)
  }

  public override fun onPreMigrate(connection: SQLiteConnection) {
    // Trigger names are gathered into a list first, and the SELECT is closed by use before any
    // DROP runs. This keeps sqlite_master from changing while it is still being stepped.
    val triggers: List<String> = buildList<String> {
      connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { stmt ->
        while (stmt.step()) {
          // Column 0 is the single name column selected above.
          add(stmt.getText(0))
        }
      }
    }
    // Elimina los triggers de sincronización de contenido FTS
    for (triggerName in triggers) {
      // Only triggers whose names carry the room_fts_content_sync_ prefix are dropped; all others
      // stay. When the list is empty or nothing matches, the loop does no work.
      if (!triggerName.startsWith("room_fts_content_sync_")) continue
      // The trigger name is placed into the SQL text as read from sqlite_master. IF EXISTS keeps
      // the drop from failing if the trigger is already gone.
      connection.execSQL("DROP TRIGGER IF EXISTS $triggerName")
    }
  }

  /**
   * Left empty: nothing runs after migrations here, so the FTS triggers dropped in onPreMigrate
   * are not recreated by this method.
   */
  public override fun onPostMigrate(connection: SQLiteConnection) {
  }
}
