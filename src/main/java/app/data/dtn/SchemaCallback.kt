package app.data.dtn

import B1.G_2
import B1.H_2
import B1.I_2
import B1.d0_2
import android.content.Intent
import com.garrotia.cercamessenger.data.local.CercaDatabase_Impl
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/** Delegado de apertura de la base de datos: crea, elimina, valida y configura el esquema. */
class SchemaCallback(val database: CercaDatabase_Impl) :
    I_2(6, "37cf6ec87276b562c79507834fd496c3", "025605d030eadd64a2c3d4dfa0cd43ba") {
  override fun g(connection: J1.a_2): H_2 {
    // Each column description here must agree with the matching CREATE TABLE in a. The boolean
    // argument is true exactly for the NOT NULL columns, and the fourth argument is 1 only for the
    // primary-key column. Changing one side without the other makes g report a mismatch for that
    // table.
    val _columnsDtnMessages: MutableMap<String, H1.g> = mutableMapOf()
    _columnsDtnMessages.put("id", H1.g("id", "TEXT", true, 1, null, 1))
    _columnsDtnMessages.put("conversationId", H1.g("conversationId", "TEXT", true, 0, null, 1))
    _columnsDtnMessages.put("senderId", H1.g("senderId", "TEXT", true, 0, null, 1))
    _columnsDtnMessages.put("destinationId", H1.g("destinationId", "TEXT", true, 0, null, 1))
    _columnsDtnMessages.put("text", H1.g("text", "TEXT", true, 0, null, 1))
    _columnsDtnMessages.put("encryptedBodyJson", H1.g("encryptedBodyJson", "TEXT", false, 0, null, 1))
    _columnsDtnMessages.put("isEncrypted", H1.g("isEncrypted", "INTEGER", true, 0, null, 1))
    _columnsDtnMessages.put("timestamp", H1.g("timestamp", "INTEGER", true, 0, null, 1))
    _columnsDtnMessages.put("receivedAt", H1.g("receivedAt", "INTEGER", true, 0, null, 1))
    _columnsDtnMessages.put("ttlExpiresAt", H1.g("ttlExpiresAt", "INTEGER", true, 0, null, 1))
    _columnsDtnMessages.put("isFromMe", H1.g("isFromMe", "INTEGER", true, 0, null, 1))
    _columnsDtnMessages.put("isEmergency", H1.g("isEmergency", "INTEGER", true, 0, null, 1))
    _columnsDtnMessages.put("crisisType", H1.g("crisisType", "TEXT", true, 0, null, 1))
    _columnsDtnMessages.put("crisisPriority", H1.g("crisisPriority", "INTEGER", true, 0, null, 1))
    _columnsDtnMessages.put("verificationStatus", H1.g("verificationStatus", "TEXT", true, 0, null, 1))
    _columnsDtnMessages.put("approximateLocation", H1.g("approximateLocation", "TEXT", false, 0, null,
        1))
    _columnsDtnMessages.put("peopleAffected", H1.g("peopleAffected", "INTEGER", false, 0, null, 1))
    _columnsDtnMessages.put("requiresResponse", H1.g("requiresResponse", "INTEGER", true, 0, null, 1))
    _columnsDtnMessages.put("destinationScope", H1.g("destinationScope", "TEXT", true, 0, null, 1))
    _columnsDtnMessages.put("status", H1.g("status", "TEXT", true, 0, null, 1))
    _columnsDtnMessages.put("copiesLeft", H1.g("copiesLeft", "INTEGER", true, 0, null, 1))
    _columnsDtnMessages.put("hopCount", H1.g("hopCount", "INTEGER", true, 0, null, 1))
    _columnsDtnMessages.put("pathCsv", H1.g("pathCsv", "TEXT", true, 0, null, 1))
    _columnsDtnMessages.put("bestRelayName", H1.g("bestRelayName", "TEXT", false, 0, null, 1))
    _columnsDtnMessages.put("utilityScore", H1.g("utilityScore", "REAL", false, 0, null, 1))
    _columnsDtnMessages.put("syncedToCloud", H1.g("syncedToCloud", "INTEGER", true, 0, null, 1))
    _columnsDtnMessages.put("readAt", H1.g("readAt", "INTEGER", false, 0, null, 1))
    val _infoDtnMessages: H1.j_2 = H1.j_2("dtn_messages", _columnsDtnMessages, LinkedHashSet(),
        LinkedHashSet())
    val _existingDtnMessages: H1.j_2 = a.a_2.P(connection, "dtn_messages")
    // Tables are checked in a fixed order: dtn_messages, peers, contacts, acks, predictions,
    // deleted_messages. The first mismatch returns at once with both descriptions in the message,
    // so later tables are not examined.
    if (!_infoDtnMessages.equals(_existingDtnMessages)) {
      return H_2(false,
          "dtn_messages(com.garrotia.cercamessenger.data.local.DtnMessageEntity).\n Expected:\n" +
              _infoDtnMessages + "\n Found:\n" + _existingDtnMessages)
    }
    val _columnsPeers: MutableMap<String, H1.g> = mutableMapOf()
    _columnsPeers.put("nodeId", H1.g("nodeId", "TEXT", true, 1, null, 1))
    _columnsPeers.put("endpointId", H1.g("endpointId", "TEXT", false, 0, null, 1))
    _columnsPeers.put("displayName", H1.g("displayName", "TEXT", true, 0, null, 1))
    _columnsPeers.put("isNearby", H1.g("isNearby", "INTEGER", true, 0, null, 1))
    _columnsPeers.put("batteryLevel", H1.g("batteryLevel", "REAL", true, 0, null, 1))
    _columnsPeers.put("bufferFreeRatio", H1.g("bufferFreeRatio", "REAL", true, 0, null, 1))
    _columnsPeers.put("linkQuality", H1.g("linkQuality", "REAL", true, 0, null, 1))
    _columnsPeers.put("hasInternetGateway", H1.g("hasInternetGateway", "INTEGER", true, 0, null, 1))
    _columnsPeers.put("nodeMode", H1.g("nodeMode", "TEXT", true, 0, null, 1))
    _columnsPeers.put("lastInternetAt", H1.g("lastInternetAt", "INTEGER", false, 0, null, 1))
    _columnsPeers.put("credits", H1.g("credits", "REAL", true, 0, null, 1))
    _columnsPeers.put("smoothedDensity", H1.g("smoothedDensity", "REAL", true, 0, null, 1))
    _columnsPeers.put("lastSeenAt", H1.g("lastSeenAt", "INTEGER", true, 0, null, 1))
    val _infoPeers: H1.j_2 = H1.j_2("peers", _columnsPeers, LinkedHashSet(), LinkedHashSet())
    val _existingPeers: H1.j_2 = a.a_2.P(connection, "peers")
    if (!_infoPeers.equals(_existingPeers)) {
      return H_2(false,
          "peers(com.garrotia.cercamessenger.data.local.PeerEntity).\n Expected:\n" + _infoPeers +
              "\n Found:\n" + _existingPeers)
    }
    val _columnsContacts: MutableMap<String, H1.g> = mutableMapOf()
    _columnsContacts.put("nodeId", H1.g("nodeId", "TEXT", true, 1, null, 1))
    _columnsContacts.put("displayName", H1.g("displayName", "TEXT", true, 0, null, 1))
    _columnsContacts.put("publicKeyPem", H1.g("publicKeyPem", "TEXT", true, 0, null, 1))
    _columnsContacts.put("keyId", H1.g("keyId", "TEXT", true, 0, null, 1))
    _columnsContacts.put("algorithm", H1.g("algorithm", "TEXT", true, 0, null, 1))
    _columnsContacts.put("verified", H1.g("verified", "INTEGER", true, 0, null, 1))
    _columnsContacts.put("createdAt", H1.g("createdAt", "INTEGER", true, 0, null, 1))
    _columnsContacts.put("lastSeenAt", H1.g("lastSeenAt", "INTEGER", false, 0, null, 1))
    val _infoContacts: H1.j_2 = H1.j_2("contacts", _columnsContacts, LinkedHashSet(),
        LinkedHashSet())
    val _existingContacts: H1.j_2 = a.a_2.P(connection, "contacts")
    if (!_infoContacts.equals(_existingContacts)) {
      return H_2(false,
          "contacts(com.garrotia.cercamessenger.data.local.ContactEntity).\n Expected:\n" +
              _infoContacts + "\n Found:\n" + _existingContacts)
    }
    val _columnsAcks: MutableMap<String, H1.g> = mutableMapOf()
    _columnsAcks.put("messageId", H1.g("messageId", "TEXT", true, 1, null, 1))
    _columnsAcks.put("deliveredTo", H1.g("deliveredTo", "TEXT", true, 0, null, 1))
    _columnsAcks.put("deliveredAt", H1.g("deliveredAt", "INTEGER", true, 0, null, 1))
    _columnsAcks.put("receivedFromNodeId", H1.g("receivedFromNodeId", "TEXT", false, 0, null, 1))
    _columnsAcks.put("createdAt", H1.g("createdAt", "INTEGER", true, 0, null, 1))
    val _infoAcks: H1.j_2 = H1.j_2("acks", _columnsAcks, LinkedHashSet(), LinkedHashSet())
    val _existingAcks: H1.j_2 = a.a_2.P(connection, "acks")
    if (!_infoAcks.equals(_existingAcks)) {
      return H_2(false,
          "acks(com.garrotia.cercamessenger.data.local.AckEntity).\n Expected:\n" + _infoAcks +
              "\n Found:\n" + _existingAcks)
    }
    val _columnsPredictions: MutableMap<String, H1.g> = mutableMapOf()
    _columnsPredictions.put("targetNodeId", H1.g("targetNodeId", "TEXT", true, 1, null, 1))
    _columnsPredictions.put("value", H1.g("value", "REAL", true, 0, null, 1))
    _columnsPredictions.put("lastEncounterAt", H1.g("lastEncounterAt", "INTEGER", false, 0, null, 1))
    _columnsPredictions.put("lastAgedAt", H1.g("lastAgedAt", "INTEGER", true, 0, null, 1))
    val _infoPredictions: H1.j_2 = H1.j_2("predictions", _columnsPredictions, LinkedHashSet(),
        LinkedHashSet())
    val _existingPredictions: H1.j_2 = a.a_2.P(connection, "predictions")
    if (!_infoPredictions.equals(_existingPredictions)) {
      return H_2(false,
          "predictions(com.garrotia.cercamessenger.data.local.PredictionEntity).\n Expected:\n" +
              _infoPredictions + "\n Found:\n" + _existingPredictions)
    }
    val _columnsDeletedMessages: MutableMap<String, H1.g> = mutableMapOf()
    _columnsDeletedMessages.put("messageId", H1.g("messageId", "TEXT", true, 1, null, 1))
    _columnsDeletedMessages.put("deletedAt", H1.g("deletedAt", "INTEGER", true, 0, null, 1))
    _columnsDeletedMessages.put("reason", H1.g("reason", "TEXT", true, 0, null, 1))
    val _infoDeletedMessages: H1.j_2 = H1.j_2("deleted_messages", _columnsDeletedMessages,
        LinkedHashSet(), LinkedHashSet())
    val _existingDeletedMessages: H1.j_2 = a.a_2.P(connection, "deleted_messages")
    if (!_infoDeletedMessages.equals(_existingDeletedMessages)) {
      return H_2(false,
          "deleted_messages(com.garrotia.cercamessenger.data.local.DeletedMessageEntity).\n Expected:\n" +
              _infoDeletedMessages + "\n Found:\n" + _existingDeletedMessages)
    }
    // This is reached only when all six tables matched.
    return H_2(true, null)
  }

  public override fun a(connection: J1.a_2) {
    // IF NOT EXISTS makes each statement a no-op for a table that is already present. This lets it
    // run on a file that already holds some of these tables.
    R4.a_2.y(connection,
        "CREATE TABLE IF NOT EXISTS `dtn_messages` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `senderId` TEXT NOT NULL, `destinationId` TEXT NOT NULL, `text` TEXT NOT NULL, `encryptedBodyJson` TEXT, `isEncrypted` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `receivedAt` INTEGER NOT NULL, `ttlExpiresAt` INTEGER NOT NULL, `isFromMe` INTEGER NOT NULL, `isEmergency` INTEGER NOT NULL, `crisisType` TEXT NOT NULL, `crisisPriority` INTEGER NOT NULL, `verificationStatus` TEXT NOT NULL, `approximateLocation` TEXT, `peopleAffected` INTEGER, `requiresResponse` INTEGER NOT NULL, `destinationScope` TEXT NOT NULL, `status` TEXT NOT NULL, `copiesLeft` INTEGER NOT NULL, `hopCount` INTEGER NOT NULL, `pathCsv` TEXT NOT NULL, `bestRelayName` TEXT, `utilityScore` REAL, `syncedToCloud` INTEGER NOT NULL, `readAt` INTEGER, PRIMARY KEY(`id`))")
    R4.a_2.y(connection,
        "CREATE TABLE IF NOT EXISTS `peers` (`nodeId` TEXT NOT NULL, `endpointId` TEXT, `displayName` TEXT NOT NULL, `isNearby` INTEGER NOT NULL, `batteryLevel` REAL NOT NULL, `bufferFreeRatio` REAL NOT NULL, `linkQuality` REAL NOT NULL, `hasInternetGateway` INTEGER NOT NULL, `nodeMode` TEXT NOT NULL, `lastInternetAt` INTEGER, `credits` REAL NOT NULL, `smoothedDensity` REAL NOT NULL, `lastSeenAt` INTEGER NOT NULL, PRIMARY KEY(`nodeId`))")
    R4.a_2.y(connection,
        "CREATE TABLE IF NOT EXISTS `contacts` (`nodeId` TEXT NOT NULL, `displayName` TEXT NOT NULL, `publicKeyPem` TEXT NOT NULL, `keyId` TEXT NOT NULL, `algorithm` TEXT NOT NULL, `verified` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `lastSeenAt` INTEGER, PRIMARY KEY(`nodeId`))")
    R4.a_2.y(connection,
        "CREATE TABLE IF NOT EXISTS `acks` (`messageId` TEXT NOT NULL, `deliveredTo` TEXT NOT NULL, `deliveredAt` INTEGER NOT NULL, `receivedFromNodeId` TEXT, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`messageId`))")
    R4.a_2.y(connection,
        "CREATE TABLE IF NOT EXISTS `predictions` (`targetNodeId` TEXT NOT NULL, `value` REAL NOT NULL, `lastEncounterAt` INTEGER, `lastAgedAt` INTEGER NOT NULL, PRIMARY KEY(`targetNodeId`))")
    R4.a_2.y(connection,
        "CREATE TABLE IF NOT EXISTS `deleted_messages` (`messageId` TEXT NOT NULL, `deletedAt` INTEGER NOT NULL, `reason` TEXT NOT NULL, PRIMARY KEY(`messageId`))")
    R4.a_2.y(connection,
        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
    // This hash literal must stay identical to the first string passed to the I_2 constructor
    // above. INSERT OR REPLACE with the fixed id 42 keeps exactly one row in room_master_table,
    // however often this runs.
    R4.a_2.y(connection,
        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '37cf6ec87276b562c79507834fd496c3')")
  }

  public override fun b(connection: J1.a_2) {
    // IF EXISTS lets this run even when some tables were never created. room_master_table is not
    // dropped here.
    R4.a_2.y(connection, "DROP TABLE IF EXISTS `dtn_messages`")
    R4.a_2.y(connection, "DROP TABLE IF EXISTS `peers`")
    R4.a_2.y(connection, "DROP TABLE IF EXISTS `contacts`")
    R4.a_2.y(connection, "DROP TABLE IF EXISTS `acks`")
    R4.a_2.y(connection, "DROP TABLE IF EXISTS `predictions`")
    R4.a_2.y(connection, "DROP TABLE IF EXISTS `deleted_messages`")
  }

  public override fun c(connection: J1.a_2): Unit {
  }

  public override fun d(connection: J1.a_2) {
    val _db: G_2 = database
    val _tracker: B1.j_2 = _db.d()
    val _triggerTracker: d0_2 = _tracker.c
    // SQLite reports query_only as 0 or 1. Any nonzero value is treated as a read-only connection,
    // and none of the setup below runs on it.
    val _isQueryOnly: Int = connection.F("PRAGMA query_only").use { _stmt: J1.c_2 ->
      _stmt.x()
      if (_stmt.i(0) != 0L) 1 else 0
    }
    // La tabla de registro de cambios solo se prepara en conexiones con escritura
    if (_isQueryOnly == 0) {
      R4.a_2.y(connection, "PRAGMA temp_store = MEMORY")
      R4.a_2.y(connection, "PRAGMA recursive_triggers = 1")
      // Dropping the table first means the CREATE ... IF NOT EXISTS below always starts with an
      // empty log. Without it, a non-temporary log left in the file by an earlier connection would
      // carry its old invalidated flags over.
      R4.a_2.y(connection, "DROP TABLE IF EXISTS room_table_modification_log")
      if (_triggerTracker.d) {
        R4.a_2.y(connection,
            "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)")
      } else {
        // Removing "TEMP" turns the statement into "CREATE  TABLE IF NOT EXISTS
        // room_table_modification_log ...", which creates a regular table in the main database.
        // The replace is case-sensitive, so the lowercase table name is left untouched.
        R4.a_2.y(connection,
            "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)"
                .replace("TEMP", ""))
      }
      val _tableStates: B1.t_2 = _triggerTracker.h
      (_tableStates.c as ReentrantLock).withLock {
        _tableStates.b = true
      }
    }
    synchronized(_tracker.j) {
      val _multiInstanceSync: B1.p_2? = _tracker.i
      if (_multiInstanceSync != null) {
        val _service: Intent? = _tracker.h
        // This throws IllegalStateException when _tracker.i is set but _tracker.h is null. It runs
        // while holding the _tracker.j monitor.
        checkNotNull(_service)
        _multiInstanceSync.a(_service)
      }
    }
  }

  public override fun f(connection: J1.a_2) {
    val triggers: List<String> = buildList<String> {
      // All names are read into a list, and the statement is closed before any DROP runs. This way
      // sqlite_master is not changed while it is still being stepped.
      connection.F("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { stmt ->
        while (stmt.x()) {
          add(stmt.g(0))
        }
      }
    }
    // Elimina los triggers de sincronización de contenido FTS
    for (triggerName in triggers) {
      // Only triggers whose names start with this prefix are dropped; every other trigger is kept.
      if (!triggerName.startsWith("room_fts_content_sync_")) continue
      R4.a_2.y(connection, "DROP TRIGGER IF EXISTS $triggerName")
    }
  }

  public override fun e(connection: J1.a_2) {
  }
}
