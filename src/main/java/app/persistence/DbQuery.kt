/*
 * Packs many small one-argument functions into one callable class. Each instance holds an opcode
 * fixed at construction, and invoke casts its argument to the type that opcode expects and runs
 * one action. Most opcodes take a SQLite connection, prepare one statement, read or write with it,
 * and close it in a finally block. Read opcodes resolve column indexes by name once, then map each
 * row into a list of data objects. The rest are field accessors, JSON builder settings and null
 * checks, and an argument of the wrong type fails with a ClassCastException.
 */
package app.persistence

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.data.dtn.ContactEntity
import app.data.dtn.DtnMessage
import app.data.dtn.PeerInfo
import app.data.dtn.Prediction
import com.garrotia.cercamessenger.data.local.CercaDatabase_Impl
import app.model.ContactSummary
import com.garrotia.cercamessenger.protocol.crypto.ContactCrypto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.JsonBuilder

/**
 * The opcode picks one branch in invoke and never changes after construction. Any value with no
 * branch of its own, including negatives, falls through to else and returns Unit without touching
 * the argument.
 */
class DbQuery(val opcode: Int) : (Any?) -> Any? {
    /**
     * Callers must cast the result themselves: read queries give lists, writes and builder setup
     * give Unit, and step and the null check give a Boolean.
     */
    override fun invoke(p1: Any?): Any? = when (opcode) {
        0 -> throw NotImplementedError()
        // Advances the given statement one row and reports whether a row is now available. The
        // statement is neither reset nor closed here, so its owner stays responsible for both.
        1 -> (p1 as SQLiteStatement).step()

        // Collects the integer values of the first column into a set
        2 -> {
            // Unlike the connection-based branches below, this branch does not close the statement
            // it receives.
            val statement = p1 as SQLiteStatement
            // Reads until step returns false, so an empty result yields an empty set and repeated
            // values collapse into one entry.
            buildSet {
                while (statement.step()) {
                    // Each long is narrowed with toInt, so a value beyond the Int range wraps; for
                    // example 4294967297 becomes 1.
                    add(statement.getLong(0).toInt())
                }
            }
        }

        // Keeps the text after the last dot, so "a.b.Contact" gives "Contact". With no dot in the
        // string, the whole string comes back unchanged.
        3 -> (p1 as String).substringAfterLast(".")
        // Ignores the argument and builds a new database implementation instance on every call.
        4 -> CercaDatabase_Impl()
        // True only for a null argument; every non-null value gives false.
        5 -> (p1 == null)
        6 -> {
            // Column 0 is read by position, so the query must keep messageId as its only selected
            // column.
            val statement = (p1 as SQLiteConnection).prepare("SELECT messageId FROM acks")
            try {
                val result = ArrayList<String>()
                while (statement.step()) {
                    result.add(statement.getText(0))
                }
                result
            } finally {
                statement.close()
            }
        }

        7 -> {
            val statement = (p1 as SQLiteConnection).prepare("DELETE FROM contacts")
            try {
                // A single step runs the DELETE, and with no WHERE clause every contacts row is
                // removed.
                statement.step()
            } finally {
                statement.close()
            }
            // Makes the branch value Unit rather than anything left from the try block.
            Unit
        }

        8 -> {
            // Rows come back sorted by displayName ascending, using the column's collation. Under
            // SQLite's default binary collation, upper-case names sort before lower-case ones.
            val statement = (p1 as SQLiteConnection).prepare("SELECT * FROM contacts ORDER BY displayName ASC")
            try {
                // Indexes are looked up by name before stepping, so the mapping does not depend on
                // the table's column order. A missing column throws before any row is read.
                val nodeIdIndex = getColumnIndexOrThrow(statement, "nodeId")
                val displayNameIndex = getColumnIndexOrThrow(statement, "displayName")
                val publicKeyPemIndex = getColumnIndexOrThrow(statement, "publicKeyPem")
                val keyIdIndex = getColumnIndexOrThrow(statement, "keyId")
                val algorithmIndex = getColumnIndexOrThrow(statement, "algorithm")
                val verifiedIndex = getColumnIndexOrThrow(statement, "verified")
                val createdAtIndex = getColumnIndexOrThrow(statement, "createdAt")
                val lastSeenAtIndex = getColumnIndexOrThrow(statement, "lastSeenAt")
                val result = ArrayList<ContactEntity>()
                while (statement.step()) {
                    // verified is stored as an integer and becomes true for any non-zero value, so
                    // 2 maps to true. lastSeenAt is the only column checked with isNull before
                    // reading.
                    result.add(
                        ContactEntity(
                            statement.getText(nodeIdIndex),
                            statement.getText(displayNameIndex),
                            statement.getText(publicKeyPemIndex),
                            statement.getText(keyIdIndex),
                            statement.getText(algorithmIndex),
                            statement.getLong(verifiedIndex).toInt() != 0,
                            statement.getLong(createdAtIndex),
                            if (statement.isNull(lastSeenAtIndex)) null else statement.getLong(lastSeenAtIndex)
                        )
                    )
                }
                result
            } finally {
                statement.close()
            }
        }

        9 -> {
            // Returns the id of every stored message regardless of status, in whatever order
            // SQLite yields, since there is no ORDER BY.
            val statement = (p1 as SQLiteConnection).prepare("SELECT id FROM dtn_messages")
            try {
                val result = ArrayList<String>()
                while (statement.step()) {
                    result.add(statement.getText(0))
                }
                result
            } finally {
                statement.close()
            }
        }

        10 -> {
            // Removes all rows of dtn_messages in one statement.
            val statement = (p1 as SQLiteConnection).prepare("DELETE FROM dtn_messages")
            try {
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }

        11 -> {
            // A row matches if any one of the three conditions holds. So a message with a
            // different conversationId is still selected when its destinationScope or crisisType
            // is PUBLIC_BROADCAST.
            val statement = (p1 as SQLiteConnection).prepare("\n    SELECT id FROM dtn_messages\n    WHERE conversationId = ?\n       OR destinationScope = 'PUBLIC_BROADCAST'\n       OR crisisType = 'PUBLIC_BROADCAST'\n")
            try {
                // Binds the single placeholder, which is 1-based, to the literal conversation id;
                // the other two conditions are fixed in the SQL text.
                statement.bindText(1, "public-broadcast")
                val result = ArrayList<String>()
                while (statement.step()) {
                    result.add(statement.getText(0))
                }
                result
            } finally {
                statement.close()
            }
        }

        12 -> {
            // Uses the same three-way OR as opcode 11. The ids listed there are therefore the rows
            // this DELETE removes, as long as nothing changes the table in between.
            val statement = (p1 as SQLiteConnection).prepare("\n    DELETE FROM dtn_messages \n    WHERE conversationId = ?\n       OR destinationScope = 'PUBLIC_BROADCAST'\n       OR crisisType = 'PUBLIC_BROADCAST'\n")
            try {
                // Binds the same conversation id literal as opcode 11 before the single step that
                // runs the DELETE.
                statement.bindText(1, "public-broadcast")
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }

        13 -> {
            // Skips four statuses, including SENDING. Sorts by crisisPriority, then the emergency
            // flag, both descending, then oldest timestamp first. So a priority 3 message precedes
            // a priority 1 emergency one, and at equal priority and flag the earlier timestamp
            // comes first.
            val statement = (p1 as SQLiteConnection).prepare("\n    SELECT * \n    FROM dtn_messages \n    WHERE status NOT IN ('DELIVERED', 'EXPIRED', 'FAILED', 'SENDING')\n    ORDER BY crisisPriority DESC, isEmergency DESC, timestamp ASC\n")
            try {
                // Twenty-seven column indexes are resolved by name. The constructor call below
                // passes its values by position, so its argument order must match the DtnMessage
                // parameter order exactly.
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val conversationIdIndex = getColumnIndexOrThrow(statement, "conversationId")
                val senderIdIndex = getColumnIndexOrThrow(statement, "senderId")
                val destinationIdIndex = getColumnIndexOrThrow(statement, "destinationId")
                val textIndex = getColumnIndexOrThrow(statement, "text")
                val encryptedBodyJsonIndex = getColumnIndexOrThrow(statement, "encryptedBodyJson")
                val isEncryptedIndex = getColumnIndexOrThrow(statement, "isEncrypted")
                val timestampIndex = getColumnIndexOrThrow(statement, "timestamp")
                val receivedAtIndex = getColumnIndexOrThrow(statement, "receivedAt")
                val ttlExpiresAtIndex = getColumnIndexOrThrow(statement, "ttlExpiresAt")
                val isFromMeIndex = getColumnIndexOrThrow(statement, "isFromMe")
                val isEmergencyIndex = getColumnIndexOrThrow(statement, "isEmergency")
                val crisisTypeIndex = getColumnIndexOrThrow(statement, "crisisType")
                val crisisPriorityIndex = getColumnIndexOrThrow(statement, "crisisPriority")
                val verificationStatusIndex = getColumnIndexOrThrow(statement, "verificationStatus")
                val approximateLocationIndex = getColumnIndexOrThrow(statement, "approximateLocation")
                val peopleAffectedIndex = getColumnIndexOrThrow(statement, "peopleAffected")
                val requiresResponseIndex = getColumnIndexOrThrow(statement, "requiresResponse")
                val destinationScopeIndex = getColumnIndexOrThrow(statement, "destinationScope")
                val statusIndex = getColumnIndexOrThrow(statement, "status")
                val copiesLeftIndex = getColumnIndexOrThrow(statement, "copiesLeft")
                val hopCountIndex = getColumnIndexOrThrow(statement, "hopCount")
                val pathCsvIndex = getColumnIndexOrThrow(statement, "pathCsv")
                val bestRelayNameIndex = getColumnIndexOrThrow(statement, "bestRelayName")
                val utilityScoreIndex = getColumnIndexOrThrow(statement, "utilityScore")
                val syncedToCloudIndex = getColumnIndexOrThrow(statement, "syncedToCloud")
                val readAtIndex = getColumnIndexOrThrow(statement, "readAt")
                val result = ArrayList<DtnMessage>()
                while (statement.step()) {
                    // Only encryptedBodyJson, approximateLocation, peopleAffected, bestRelayName,
                    // utilityScore and readAt are checked with isNull; every other column is read
                    // directly. utilityScore is read as a double and narrowed to float, and each
                    // integer flag becomes true for any non-zero value.
                    result.add(
                        DtnMessage(
                            statement.getText(idIndex),
                            statement.getText(conversationIdIndex),
                            statement.getText(senderIdIndex),
                            statement.getText(destinationIdIndex),
                            statement.getText(textIndex),
                            if (statement.isNull(encryptedBodyJsonIndex)) null else statement.getText(encryptedBodyJsonIndex),
                            statement.getLong(isEncryptedIndex).toInt() != 0,
                            statement.getLong(timestampIndex),
                            statement.getLong(receivedAtIndex),
                            statement.getLong(ttlExpiresAtIndex),
                            statement.getLong(isFromMeIndex).toInt() != 0,
                            statement.getLong(isEmergencyIndex).toInt() != 0,
                            statement.getText(crisisTypeIndex),
                            statement.getLong(crisisPriorityIndex).toInt(),
                            statement.getText(verificationStatusIndex),
                            if (statement.isNull(approximateLocationIndex)) null else statement.getText(approximateLocationIndex),
                            if (statement.isNull(peopleAffectedIndex)) null else statement.getLong(peopleAffectedIndex).toInt(),
                            statement.getLong(requiresResponseIndex).toInt() != 0,
                            statement.getText(destinationScopeIndex),
                            statement.getText(statusIndex),
                            statement.getLong(copiesLeftIndex).toInt(),
                            statement.getLong(hopCountIndex).toInt(),
                            statement.getText(pathCsvIndex),
                            if (statement.isNull(bestRelayNameIndex)) null else statement.getText(bestRelayNameIndex),
                            if (statement.isNull(utilityScoreIndex)) null else statement.getDouble(utilityScoreIndex).toFloat(),
                            statement.getLong(syncedToCloudIndex).toInt() != 0,
                            if (statement.isNull(readAtIndex)) null else statement.getLong(readAtIndex)
                        )
                    )
                }
                result
            } finally {
                statement.close()
            }
        }

        14 -> {
            // Unlike opcode 13, this filter keeps SENDING messages, so its ids can include rows
            // that opcode 13 leaves out.
            val statement = (p1 as SQLiteConnection).prepare("SELECT id FROM dtn_messages WHERE status NOT IN ('DELIVERED', 'EXPIRED', 'FAILED')")
            try {
                val result = ArrayList<String>()
                while (statement.step()) {
                    result.add(statement.getText(0))
                }
                result
            } finally {
                statement.close()
            }
        }

        15 -> {
            // Clears the nearby flag and the endpoint of every peer row at once, since there is no
            // WHERE clause.
            val statement = (p1 as SQLiteConnection).prepare("UPDATE peers SET isNearby = 0, endpointId = NULL")
            try {
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }

        16 -> {
            // COUNT(*) without grouping returns one row even on an empty table, so that case gives
            // 0 through the count itself.
            val statement = (p1 as SQLiteConnection).prepare("SELECT COUNT(*) FROM peers WHERE isNearby = 1")
            try {
                // The 0 fallback applies only if step reports no row. The count is narrowed from
                // long to int.
                if (statement.step()) statement.getLong(0).toInt() else 0
            } finally {
                statement.close()
            }
        }

        // Opcodes 17 and 18 run the same peer query through readPeers and give equal lists for the
        // same table contents.
        17 -> readPeers(p1 as SQLiteConnection)

        18 -> readPeers(p1 as SQLiteConnection)

        19 -> {
            // There is no ORDER BY, so predictions come back in SQLite's order. lastEncounterAt is
            // the only column checked for null; value is read as a double.
            val statement = (p1 as SQLiteConnection).prepare("SELECT * FROM predictions")
            try {
                val targetNodeIdIndex = getColumnIndexOrThrow(statement, "targetNodeId")
                val valueIndex = getColumnIndexOrThrow(statement, "value")
                val lastEncounterAtIndex = getColumnIndexOrThrow(statement, "lastEncounterAt")
                val lastAgedAtIndex = getColumnIndexOrThrow(statement, "lastAgedAt")
                val result = ArrayList<Prediction>()
                while (statement.step()) {
                    result.add(
                        Prediction(
                            statement.getText(targetNodeIdIndex),
                            statement.getDouble(valueIndex),
                            if (statement.isNull(lastEncounterAtIndex)) null else statement.getLong(lastEncounterAtIndex),
                            statement.getLong(lastAgedAtIndex)
                        )
                    )
                }
                result
            } finally {
                statement.close()
            }
        }

        // The as? cast returns the argument when it is a CoroutineDispatcher and null for anything
        // else, including null, instead of throwing.
        20 -> (p1 as? CoroutineDispatcher)
        // Hands the builder to ContactCrypto.configureJson and returns whatever that call returns.
        21 -> ContactCrypto.configureJson(p1 as JsonBuilder)
        // Opcodes 22 and 25 apply the same two settings. Decoding skips unknown keys in the input,
        // and encoding still writes properties whose values equal their defaults.
        22 -> {
            val builder = p1 as JsonBuilder
            builder.ignoreUnknownKeys = true
            builder.encodeDefaults = true
            Unit
        }
        // Opcodes 23, 26 and 27 all return nodeId from a ContactSummary, while 24 reads the
        // same-named field from a ContactEntity.
        23 -> (p1 as ContactSummary).nodeId
        24 -> (p1 as ContactEntity).nodeId
        25 -> {
            val builder = p1 as JsonBuilder
            builder.ignoreUnknownKeys = true
            builder.encodeDefaults = true
            Unit
        }
        26 -> (p1 as ContactSummary).nodeId
        27 -> (p1 as ContactSummary).nodeId
        // Empty descriptor builder actions
        28 -> Unit
        else -> Unit
    }

    /**
     * Maps every peers row to a PeerInfo, nearby peers first and then the most recently seen. For
     * example, a nearby peer seen at 100 precedes a non-nearby peer seen at 500, and two nearby
     * peers seen at 100 and 300 come out as 300 then 100.
     */
    private fun readPeers(connection: SQLiteConnection): List<PeerInfo> {
        val statement = connection.prepare("SELECT * FROM peers ORDER BY isNearby DESC, lastSeenAt DESC")
        try {
            // Indexes are resolved by name before stepping, so a missing column throws before any
            // PeerInfo is built.
            val nodeIdIndex = getColumnIndexOrThrow(statement, "nodeId")
            val endpointIdIndex = getColumnIndexOrThrow(statement, "endpointId")
            val displayNameIndex = getColumnIndexOrThrow(statement, "displayName")
            val isNearbyIndex = getColumnIndexOrThrow(statement, "isNearby")
            val batteryLevelIndex = getColumnIndexOrThrow(statement, "batteryLevel")
            val bufferFreeRatioIndex = getColumnIndexOrThrow(statement, "bufferFreeRatio")
            val linkQualityIndex = getColumnIndexOrThrow(statement, "linkQuality")
            val hasInternetGatewayIndex = getColumnIndexOrThrow(statement, "hasInternetGateway")
            val nodeModeIndex = getColumnIndexOrThrow(statement, "nodeMode")
            val lastInternetAtIndex = getColumnIndexOrThrow(statement, "lastInternetAt")
            val creditsIndex = getColumnIndexOrThrow(statement, "credits")
            val smoothedDensityIndex = getColumnIndexOrThrow(statement, "smoothedDensity")
            val lastSeenAtIndex = getColumnIndexOrThrow(statement, "lastSeenAt")
            val result = ArrayList<PeerInfo>()
            // Values reach the constructor by position, so reordering PeerInfo parameters means
            // reordering these reads. endpointId and lastInternetAt are the only columns checked
            // with isNull.
            while (statement.step()) {
                result.add(
                    PeerInfo(
                        statement.getText(nodeIdIndex),
                        if (statement.isNull(endpointIdIndex)) null else statement.getText(endpointIdIndex),
                        statement.getText(displayNameIndex),
                        statement.getLong(isNearbyIndex).toInt() != 0,
                        statement.getDouble(batteryLevelIndex),
                        statement.getDouble(bufferFreeRatioIndex),
                        statement.getDouble(linkQualityIndex),
                        statement.getLong(hasInternetGatewayIndex).toInt() != 0,
                        statement.getText(nodeModeIndex),
                        if (statement.isNull(lastInternetAtIndex)) null else statement.getLong(lastInternetAtIndex),
                        statement.getDouble(creditsIndex),
                        statement.getDouble(smoothedDensityIndex),
                        statement.getLong(lastSeenAtIndex)
                    )
                )
            }
            // Returning from inside try still runs the finally block, so the statement is closed
            // before the list reaches the caller.
            return result
        } finally {
            statement.close()
        }
    }

}
