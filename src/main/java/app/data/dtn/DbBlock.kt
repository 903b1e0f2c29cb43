/*
 * Runs either one SQL statement or one log call, with branch choosing which and firstText and
 * secondText supplying every parameter. Each database branch prepares its statement, binds the two
 * strings to its placeholders, steps it, and closes it in a finally block, so the statement is
 * released even when a bind or step throws. Branch 1 builds and returns a new list of DtnMessage
 * rows. Every other branch returns Unit.
 */
package app.data.dtn

import android.util.Log
import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow

// Runs one of several small tasks, chosen by branch: contact rename, direct-chat query, peer reset, or a send log.
class DbBlock(
    val branch: Int,
    val firstText: String,
    val secondText: String
) : Function1<Any?, Any?> {

    /**
     * value must be a SQLiteConnection for branches 0 to 2. Any branch above 2 ignores it and only
     * logs, so it never touches the database.
     */
    override fun invoke(value: Any?): Any? {
    // Branch is the only selector. Any value other than 0, 1 or 2, negatives included, falls to
    // the else branch.
    return when (branch) {
            0 -> {
                val _connection = value as SQLiteConnection
                // firstText is the new name and secondText the node id it applies to. A node id
                // with no matching row updates nothing and raises no error.
                val _stmt = _connection.prepare("UPDATE contacts SET displayName = ? WHERE nodeId = ?")
                try {
                    _stmt.bindText(1, firstText)
                    _stmt.bindText(2, secondText)
                    // One step runs the UPDATE. No rows come back, so its result is not used.
                    _stmt.step()
                } finally {
                    // Closing in finally releases the prepared statement even if a bind or the
                    // step throws.
                    _stmt.close()
                }
                // Unit keeps this branch's result the same as the other write branches, which
                // return no data.
                Unit
            }
            1 -> {
                val _connection = value as SQLiteConnection
                // firstText is the conversation id and secondText the peer. The peer must be the
                // sender or the destination, so messages in that conversation between two other
                // nodes are left out. Ties on timestamp are broken by receivedAt and then id, so
                // two messages with the same timestamp always come back in the same order.
                val _stmt = _connection.prepare("""
    SELECT * FROM dtn_messages
    WHERE conversationId = ?
    AND destinationScope = 'DIRECT_CONTACT'
    AND (
        senderId = ?
        OR destinationId = ?
    )
    ORDER BY timestamp ASC, receivedAt ASC, id ASC
""")
                try {
                    val _result = mutableListOf<DtnMessage>()
                    _stmt.bindText(1, firstText)
                    _stmt.bindText(2, secondText)
                    // secondText is bound twice because the SQL compares it against senderId and
                    // destinationId, each through its own placeholder.
                    _stmt.bindText(3, secondText)
                    // Column positions are looked up once before the loop and reused for every
                    // row. getColumnIndexOrThrow throws when a named column is absent, so a
                    // renamed column fails here instead of filling the wrong field.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfConversationId = getColumnIndexOrThrow(_stmt, "conversationId")
                    val _columnIndexOfSenderId = getColumnIndexOrThrow(_stmt, "senderId")
                    val _columnIndexOfDestinationId = getColumnIndexOrThrow(_stmt, "destinationId")
                    val _columnIndexOfText = getColumnIndexOrThrow(_stmt, "text")
                    val _columnIndexOfEncryptedBodyJson = getColumnIndexOrThrow(_stmt, "encryptedBodyJson")
                    val _columnIndexOfIsEncrypted = getColumnIndexOrThrow(_stmt, "isEncrypted")
                    val _columnIndexOfTimestamp = getColumnIndexOrThrow(_stmt, "timestamp")
                    val _columnIndexOfReceivedAt = getColumnIndexOrThrow(_stmt, "receivedAt")
                    val _columnIndexOfTtlExpiresAt = getColumnIndexOrThrow(_stmt, "ttlExpiresAt")
                    val _columnIndexOfIsFromMe = getColumnIndexOrThrow(_stmt, "isFromMe")
                    val _columnIndexOfIsEmergency = getColumnIndexOrThrow(_stmt, "isEmergency")
                    val _columnIndexOfCrisisType = getColumnIndexOrThrow(_stmt, "crisisType")
                    val _columnIndexOfCrisisPriority = getColumnIndexOrThrow(_stmt, "crisisPriority")
                    val _columnIndexOfVerificationStatus = getColumnIndexOrThrow(_stmt, "verificationStatus")
                    val _columnIndexOfApproximateLocation = getColumnIndexOrThrow(_stmt, "approximateLocation")
                    val _columnIndexOfPeopleAffected = getColumnIndexOrThrow(_stmt, "peopleAffected")
                    val _columnIndexOfRequiresResponse = getColumnIndexOrThrow(_stmt, "requiresResponse")
                    val _columnIndexOfDestinationScope = getColumnIndexOrThrow(_stmt, "destinationScope")
                    val _columnIndexOfStatus = getColumnIndexOrThrow(_stmt, "status")
                    val _columnIndexOfCopiesLeft = getColumnIndexOrThrow(_stmt, "copiesLeft")
                    val _columnIndexOfHopCount = getColumnIndexOrThrow(_stmt, "hopCount")
                    val _columnIndexOfPathCsv = getColumnIndexOrThrow(_stmt, "pathCsv")
                    val _columnIndexOfBestRelayName = getColumnIndexOrThrow(_stmt, "bestRelayName")
                    val _columnIndexOfUtilityScore = getColumnIndexOrThrow(_stmt, "utilityScore")
                    val _columnIndexOfSyncedToCloud = getColumnIndexOrThrow(_stmt, "syncedToCloud")
                    val _columnIndexOfReadAt = getColumnIndexOrThrow(_stmt, "readAt")
                    // step returns false once the rows run out. A conversation with no matching
                    // messages therefore yields an empty list, not null.
                    while (_stmt.step()) {
                        val _item: DtnMessage
                        val _tmpId: String
                        // Fields that are non-null in DtnMessage are read directly, with no isNull
                        // check.
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpConversationId: String
                        _tmpConversationId = _stmt.getText(_columnIndexOfConversationId)
                        val _tmpSenderId: String
                        _tmpSenderId = _stmt.getText(_columnIndexOfSenderId)
                        val _tmpDestinationId: String
                        _tmpDestinationId = _stmt.getText(_columnIndexOfDestinationId)
                        val _tmpText: String
                        _tmpText = _stmt.getText(_columnIndexOfText)
                        val _tmpEncryptedBodyJson: String?
                        if (_stmt.isNull(_columnIndexOfEncryptedBodyJson)) {
                            _tmpEncryptedBodyJson = null
                        } else {
                            _tmpEncryptedBodyJson = _stmt.getText(_columnIndexOfEncryptedBodyJson)
                        }
                        val _tmpIsEncrypted: Boolean
                        // Booleans are stored as integers, and any nonzero value reads as true.
                        // For example, 1 and 2 both give true and 0 gives false.
                        _tmpIsEncrypted = _stmt.getLong(_columnIndexOfIsEncrypted).toInt() != 0
                        val _tmpTimestamp: Long
                        _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                        val _tmpReceivedAt: Long
                        _tmpReceivedAt = _stmt.getLong(_columnIndexOfReceivedAt)
                        val _tmpTtlExpiresAt: Long
                        _tmpTtlExpiresAt = _stmt.getLong(_columnIndexOfTtlExpiresAt)
                        val _tmpIsFromMe: Boolean
                        _tmpIsFromMe = _stmt.getLong(_columnIndexOfIsFromMe).toInt() != 0
                        val _tmpIsEmergency: Boolean
                        _tmpIsEmergency = _stmt.getLong(_columnIndexOfIsEmergency).toInt() != 0
                        val _tmpCrisisType: String
                        _tmpCrisisType = _stmt.getText(_columnIndexOfCrisisType)
                        val _tmpCrisisPriority: Int
                        // Integer columns come back as Long and are narrowed with toInt. A stored
                        // value outside the Int range would wrap.
                        _tmpCrisisPriority = _stmt.getLong(_columnIndexOfCrisisPriority).toInt()
                        val _tmpVerificationStatus: String
                        _tmpVerificationStatus = _stmt.getText(_columnIndexOfVerificationStatus)
                        val _tmpApproximateLocation: String?
                        if (_stmt.isNull(_columnIndexOfApproximateLocation)) {
                            _tmpApproximateLocation = null
                        } else {
                            _tmpApproximateLocation = _stmt.getText(_columnIndexOfApproximateLocation)
                        }
                        val _tmpPeopleAffected: Int?
                        if (_stmt.isNull(_columnIndexOfPeopleAffected)) {
                            _tmpPeopleAffected = null
                        } else {
                            _tmpPeopleAffected = _stmt.getLong(_columnIndexOfPeopleAffected).toInt()
                        }
                        val _tmpRequiresResponse: Boolean
                        _tmpRequiresResponse = _stmt.getLong(_columnIndexOfRequiresResponse).toInt() != 0
                        val _tmpDestinationScope: String
                        _tmpDestinationScope = _stmt.getText(_columnIndexOfDestinationScope)
                        val _tmpStatus: String
                        _tmpStatus = _stmt.getText(_columnIndexOfStatus)
                        val _tmpCopiesLeft: Int
                        _tmpCopiesLeft = _stmt.getLong(_columnIndexOfCopiesLeft).toInt()
                        val _tmpHopCount: Int
                        _tmpHopCount = _stmt.getLong(_columnIndexOfHopCount).toInt()
                        val _tmpPathCsv: String
                        _tmpPathCsv = _stmt.getText(_columnIndexOfPathCsv)
                        val _tmpBestRelayName: String?
                        if (_stmt.isNull(_columnIndexOfBestRelayName)) {
                            _tmpBestRelayName = null
                        } else {
                            _tmpBestRelayName = _stmt.getText(_columnIndexOfBestRelayName)
                        }
                        val _tmpUtilityScore: Float?
                        if (_stmt.isNull(_columnIndexOfUtilityScore)) {
                            _tmpUtilityScore = null
                        } else {
                            // utilityScore is read as a double and narrowed to Float, so the value
                            // can lose precision.
                            _tmpUtilityScore = _stmt.getDouble(_columnIndexOfUtilityScore).toFloat()
                        }
                        val _tmpSyncedToCloud: Boolean
                        _tmpSyncedToCloud = _stmt.getLong(_columnIndexOfSyncedToCloud).toInt() != 0
                        val _tmpReadAt: Long?
                        if (_stmt.isNull(_columnIndexOfReadAt)) {
                            _tmpReadAt = null
                        } else {
                            _tmpReadAt = _stmt.getLong(_columnIndexOfReadAt)
                        }
                        // Arguments are positional and must follow DtnMessage's constructor order.
                        // Swapping two same-typed columns, such as senderId and destinationId,
                        // would still compile but fill the wrong fields.
                        _item = DtnMessage(_tmpId,_tmpConversationId,_tmpSenderId,_tmpDestinationId,_tmpText,_tmpEncryptedBodyJson,_tmpIsEncrypted,_tmpTimestamp,_tmpReceivedAt,_tmpTtlExpiresAt,_tmpIsFromMe,_tmpIsEmergency,_tmpCrisisType,_tmpCrisisPriority,_tmpVerificationStatus,_tmpApproximateLocation,_tmpPeopleAffected,_tmpRequiresResponse,_tmpDestinationScope,_tmpStatus,_tmpCopiesLeft,_tmpHopCount,_tmpPathCsv,_tmpBestRelayName,_tmpUtilityScore,_tmpSyncedToCloud,_tmpReadAt)
                        _result.add(_item)
                    }
                    // The list is the value of the try block and so the branch's result. The
                    // finally still closes the statement after the list is produced.
                    _result
                } finally {
                    _stmt.close()
                }
            }
            2 -> {
                val _connection = value as SQLiteConnection
                // Marks the peer named by firstText as not nearby and clears its endpoint, but
                // only when it holds an endpoint other than secondText. Example: a stored
                // endpointId "e1" with secondText "e2" resets the row. With secondText "e1" the
                // row is left alone, and so is a row whose stored endpointId is NULL.
                val _stmt = _connection.prepare("""
    UPDATE peers
    SET isNearby = 0, endpointId = NULL
    WHERE nodeId = ?
      AND endpointId IS NOT NULL
      AND endpointId != ?
""")
                try {
                    // Parameters bind in placeholder order: firstText to nodeId, and secondText to
                    // the endpoint that is kept.
                    _stmt.bindText(1, firstText)
                    _stmt.bindText(2, secondText)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            else -> {
                // Log.d writes at debug level under this tag, printing firstText as the endpoint
                // id and secondText as the message id.
                Log.d("CERCA_Nearby", "sendPayload SUCCESS endpointId=$firstText messageId=$secondText")
                Unit
            }
        }
    }
}
