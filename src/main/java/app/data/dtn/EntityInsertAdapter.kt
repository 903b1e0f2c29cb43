/*
 * Writes entities with hand-written SQL. The kind picks one of six tables and its column layout;
 * createInsertSql gives the statement and bind fills its placeholders by position. insert and
 * insertAll prepare that statement on a connection the caller already holds, bind each non-null
 * entity and step it. Because the SQL is INSERT OR REPLACE, a row whose key already exists is
 * replaced. Each bind branch must keep its indices in step with the column list of the same kind.
 */
package app.data.dtn

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Inserta (INSERT OR REPLACE) entidades en la tabla que elige [kind].
 */
class EntityInsertAdapter(
    private val kind: Int,
) {
    /**
     * Kinds 0 to 4 map to acks, contacts, deleted_messages, dtn_messages and peers, and any other
     * kind falls through to predictions. This runs once per insert or insertAll, before the
     * statement is prepared.
     */
    fun createInsertSql(): String =
        when (kind) {
            // messageId is the acks primary key, so a second ack for the same message replaces the
            // first.
            0 ->
                "INSERT OR REPLACE INTO `acks` (`messageId`,`deliveredTo`,`deliveredAt`,`receivedFromNodeId`,`createdAt`) VALUES (?,?,?,?,?)"

            1 ->
                "INSERT OR REPLACE INTO `contacts` (`nodeId`,`displayName`,`publicKeyPem`,`keyId`,`algorithm`,`verified`,`createdAt`,`lastSeenAt`) VALUES (?,?,?,?,?,?,?,?)"

            2 ->
                "INSERT OR REPLACE INTO `deleted_messages` (`messageId`,`deletedAt`,`reason`) VALUES (?,?,?)"

            // This statement has 27 columns and 27 placeholders, which bind case 3 fills in this
            // same order. A new column has to be added at the same position in both places.
            3 ->
                "INSERT OR REPLACE INTO `dtn_messages` (`id`,`conversationId`,`senderId`,`destinationId`,`text`,`encryptedBodyJson`,`isEncrypted`,`timestamp`,`receivedAt`,`ttlExpiresAt`,`isFromMe`,`isEmergency`,`crisisType`,`crisisPriority`,`verificationStatus`,`approximateLocation`,`peopleAffected`,`requiresResponse`,`destinationScope`,`status`,`copiesLeft`,`hopCount`,`pathCsv`,`bestRelayName`,`utilityScore`,`syncedToCloud`,`readAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            4 ->
                "INSERT OR REPLACE INTO `peers` (`nodeId`,`endpointId`,`displayName`,`isNearby`,`batteryLevel`,`bufferFreeRatio`,`linkQuality`,`hasInternetGateway`,`nodeMode`,`lastInternetAt`,`credits`,`smoothedDensity`,`lastSeenAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

            else ->
                "INSERT OR REPLACE INTO `predictions` (`targetNodeId`,`value`,`lastEncounterAt`,`lastAgedAt`) VALUES (?,?,?,?)"
        }

    /**
     * The entity is cast to the type its kind expects, so a mismatched entity throws
     * ClassCastException before anything is bound. Booleans become 1 or 0 and Int fields widen to
     * Long. Nullable fields bind NULL through the elvis branch, which fires only on null because
     * the bind calls return Unit.
     */
    fun bind(
        statement: SQLiteStatement,
        entity: Any,
    ) {
        when (kind) {
            0 -> {
                entity as AckEntity
                statement.bindText(1, entity.messageId)
                statement.bindText(2, entity.deliveredTo)
                statement.bindLong(3, entity.deliveredAt)
                entity.receivedFromNodeId?.let { statement.bindText(4, it) } ?: statement.bindNull(4)
                statement.bindLong(5, entity.createdAt)
            }

            1 -> {
                entity as ContactEntity
                statement.bindText(1, entity.nodeId)
                statement.bindText(2, entity.displayName)
                statement.bindText(3, entity.publicKeyPem)
                statement.bindText(4, entity.keyId)
                statement.bindText(5, entity.algorithm)
                statement.bindLong(6, if (entity.verified) 1L else 0L)
                statement.bindLong(7, entity.createdAt)
                entity.lastSeenAt?.let { statement.bindLong(8, it) } ?: statement.bindNull(8)
            }

            2 -> {
                entity as DeletedMessageEntity
                statement.bindText(1, entity.messageId)
                statement.bindLong(2, entity.deletedAt)
                statement.bindText(3, entity.reason)
            }

            3 -> {
                entity as DtnMessage
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.conversationId)
                statement.bindText(3, entity.senderId)
                statement.bindText(4, entity.destinationId)
                statement.bindText(5, entity.text)
                entity.encryptedBodyJson?.let { statement.bindText(6, it) } ?: statement.bindNull(6)
                statement.bindLong(7, if (entity.isEncrypted) 1L else 0L)
                statement.bindLong(8, entity.timestamp)
                statement.bindLong(9, entity.receivedAt)
                statement.bindLong(10, entity.ttlExpiresAt)
                statement.bindLong(11, if (entity.isFromMe) 1L else 0L)
                statement.bindLong(12, if (entity.isEmergency) 1L else 0L)
                statement.bindText(13, entity.crisisType)
                statement.bindLong(14, entity.crisisPriority.toLong())
                statement.bindText(15, entity.verificationStatus)
                entity.approximateLocation?.let { statement.bindText(16, it) } ?: statement.bindNull(16)
                entity.peopleAffected?.let { statement.bindLong(17, it.toLong()) } ?: statement.bindNull(17)
                statement.bindLong(18, if (entity.requiresResponse) 1L else 0L)
                statement.bindText(19, entity.destinationScope)
                statement.bindText(20, entity.status)
                statement.bindLong(21, entity.copiesLeft.toLong())
                statement.bindLong(22, entity.hopCount.toLong())
                statement.bindText(23, entity.pathCsv)
                entity.bestRelayName?.let { statement.bindText(24, it) } ?: statement.bindNull(24)
                entity.utilityScore?.let { statement.bindDouble(25, it.toDouble()) } ?: statement.bindNull(25)
                statement.bindLong(26, if (entity.syncedToCloud) 1L else 0L)
                entity.readAt?.let { statement.bindLong(27, it) } ?: statement.bindNull(27)
            }

            4 -> {
                entity as PeerInfo
                statement.bindText(1, entity.nodeId)
                entity.endpointId?.let { statement.bindText(2, it) } ?: statement.bindNull(2)
                statement.bindText(3, entity.displayName)
                statement.bindLong(4, if (entity.isNearby) 1L else 0L)
                statement.bindDouble(5, entity.batteryLevel)
                statement.bindDouble(6, entity.bufferFreeRatio)
                statement.bindDouble(7, entity.linkQuality)
                statement.bindLong(8, if (entity.hasInternetGateway) 1L else 0L)
                statement.bindText(9, entity.nodeMode)
                entity.lastInternetAt?.let { statement.bindLong(10, it) } ?: statement.bindNull(10)
                statement.bindDouble(11, entity.credits)
                statement.bindDouble(12, entity.smoothedDensity)
                statement.bindLong(13, entity.lastSeenAt)
            }

            else -> {
                // Any kind above 4 binds as Prediction, which matches the else branch of
                // createInsertSql.
                entity as Prediction
                statement.bindText(1, entity.targetNodeId)
                statement.bindDouble(2, entity.value)
                entity.lastEncounterAt?.let { statement.bindLong(3, it) } ?: statement.bindNull(3)
                statement.bindLong(4, entity.lastAgedAt)
            }
        }
    }

    fun insert(
        connection: SQLiteConnection,
        value: Any?,
    ) {
        // A null value is skipped silently, with nothing prepared or written.
        if (value == null) return
        // use closes the statement even when bind or step throws, and step runs the single insert.
        connection.prepare(createInsertSql()).use { statement ->
            bind(statement, value)
            statement.step()
        }
    }

    fun insertAll(
        connection: SQLiteConnection,
        entities: Iterable<Any?>?,
    ) {
        // A null iterable writes nothing, and null entries inside it are skipped one at a time.
        if (entities == null) return
        // One statement is prepared and then reused for every entity.
        connection.prepare(createInsertSql()).use { statement ->
            entities.forEach { value ->
                if (value != null) {
                    bind(statement, value)
                    statement.step()
                    // reset rewinds the statement for the next entity but leaves the old bindings
                    // in place. That is harmless because every bind branch sets all of its
                    // placeholders, NULL included. For three acks the statement steps three times,
                    // with five fresh binds each time.
                    statement.reset()
                }
            }
        }
    }
}
