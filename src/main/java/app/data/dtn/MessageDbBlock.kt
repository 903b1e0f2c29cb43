/*
 * Runs one time-based maintenance step chosen by branch. Branch 0 deletes expired broadcast
 * messages, branch 1 marks overdue messages EXPIRED, and branch 2 lists live unsynced messages in
 * priority order. Branch 3 tests a map entry's time against cutoff, and the else branch records
 * cutoff in preferences. Branches 1 and 2 split on the same boundary: a row whose ttlExpiresAt
 * equals cutoff counts as expired for branch 1 and is left out of branch 2. Each SQL branch closes
 * its statement in a finally block.
 */
package app.data.dtn

import androidx.datastore.preferences.core.MutablePreferences
import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import app.settings.SettingsKeys

// Runs one of several tasks that share a single time value, chosen by branch.
class MessageDbBlock(
    val branch: Int,
    val cutoff: Long
) : Function1<Any?, Any?> {

    /**
     * cutoff is the one time value every branch shares. Branches 0 to 2 expect a SQLiteConnection,
     * branch 3 a map entry, and any other branch the MutablePreferences being edited.
     */
    override fun invoke(value: Any?): Any? {
    // Any branch number outside 0 to 3, negatives included, reaches the else branch, which casts
    // value to MutablePreferences.
    return when (branch) {
            0 -> {
                val _connection = value as SQLiteConnection
                // A row is deleted when ttlExpiresAt is at or before cutoff and the row is marked
                // as broadcast by its conversation id, destination scope or crisis type; any one
                // of the three is enough. Example: with cutoff 1000, a broadcast with ttlExpiresAt
                // 1000 is removed and one at 1001 is kept. Rows matching none of the three are
                // never deleted here, however old they are.
                val _stmt = _connection.prepare("""
    DELETE FROM dtn_messages
    WHERE ttlExpiresAt <= ?
      AND (
        conversationId = ?
        OR destinationScope = 'PUBLIC_BROADCAST'
        OR crisisType = 'PUBLIC_BROADCAST'
      )
""")
                try {
                    _stmt.bindLong(1, cutoff)
                    // The conversation id is bound as a parameter, while the other two comparisons
                    // use SQL literals. All three compare against the same text.
                    _stmt.bindText(2, "PUBLIC_BROADCAST")
                    // A single step executes the DELETE. How many rows matched is not reported.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            1 -> {
                val _connection = value as SQLiteConnection
                // Only rows still in a non-final status change. DELIVERED and FAILED rows keep
                // their status, and excluding EXPIRED avoids rewriting rows already marked.
                // Example: with cutoff 1000, a row with ttlExpiresAt 1000 in any other status
                // becomes EXPIRED, while a DELIVERED row with the same time stays DELIVERED.
                val _stmt = _connection.prepare("""
    UPDATE dtn_messages
    SET status = 'EXPIRED'
    WHERE ttlExpiresAt <= ?
    AND status NOT IN ('DELIVERED', 'FAILED', 'EXPIRED')
""")
                try {
                    _stmt.bindLong(1, cutoff)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            2 -> {
                val _connection = value as SQLiteConnection
                // Selects rows that are not yet synced, still alive strictly after cutoff, and not
                // in a final status. Emergencies come first (isEmergency 1 sorts before 0), then
                // higher crisisPriority, then the oldest timestamp. Example: a non-emergency at
                // priority 5 comes after an emergency at priority 1, and two emergencies at
                // priority 3 come out oldest first.
                val _stmt = _connection.prepare("""
        SELECT * FROM dtn_messages
        WHERE syncedToCloud = 0
        AND ttlExpiresAt > ?
        AND status NOT IN ('DELIVERED', 'EXPIRED', 'FAILED')
        ORDER BY 
            isEmergency DESC,
            crisisPriority DESC,
            timestamp ASC
    """)
                try {
                    val _result = mutableListOf<DtnMessage>()
                    // cutoff is the only bound value, because the status and sync filters are
                    // written as literals.
                    _stmt.bindLong(1, cutoff)
                    // Each column index is resolved once, before any row is read.
                    // getColumnIndexOrThrow fails fast if the result set lacks a named column.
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
                    // The loop ends when step returns false. With no qualifying rows the branch
                    // returns an empty list.
                    while (_stmt.step()) {
                        val _item: DtnMessage
                        val _tmpId: String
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
                        // Integer flags convert to Boolean by testing for nonzero, so 0 is false
                        // and any other value is true.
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
                        // crisisPriority is read as Long and narrowed to Int. Values outside the
                        // Int range would wrap.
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
                            // utilityScore is stored as a double and narrowed to Float, so it may
                            // lose precision.
                            _tmpUtilityScore = _stmt.getDouble(_columnIndexOfUtilityScore).toFloat()
                        }
                        val _tmpSyncedToCloud: Boolean
                        // The WHERE clause admits only syncedToCloud = 0, so this is false for
                        // every row this query returns.
                        _tmpSyncedToCloud = _stmt.getLong(_columnIndexOfSyncedToCloud).toInt() != 0
                        val _tmpReadAt: Long?
                        if (_stmt.isNull(_columnIndexOfReadAt)) {
                            _tmpReadAt = null
                        } else {
                            _tmpReadAt = _stmt.getLong(_columnIndexOfReadAt)
                        }
                        // Constructor arguments are positional. Their order must match DtnMessage
                        // exactly, because same-typed fields swapped here would still compile.
                        _item = DtnMessage(_tmpId,_tmpConversationId,_tmpSenderId,_tmpDestinationId,_tmpText,_tmpEncryptedBodyJson,_tmpIsEncrypted,_tmpTimestamp,_tmpReceivedAt,_tmpTtlExpiresAt,_tmpIsFromMe,_tmpIsEmergency,_tmpCrisisType,_tmpCrisisPriority,_tmpVerificationStatus,_tmpApproximateLocation,_tmpPeopleAffected,_tmpRequiresResponse,_tmpDestinationScope,_tmpStatus,_tmpCopiesLeft,_tmpHopCount,_tmpPathCsv,_tmpBestRelayName,_tmpUtilityScore,_tmpSyncedToCloud,_tmpReadAt)
                        _result.add(_item)
                    }
                    // The list is this branch's result, and the finally block closes the statement
                    // after it is built.
                    _result
                } finally {
                    _stmt.close()
                }
            }
            3 -> {
                // The map key is ignored. The entry's value is converted to Long and the test is
                // strict: with cutoff 1000, a value of 999 gives true and 1000 gives false. A
                // fractional value is truncated first, so 999.9 becomes 999. A null or non-Number
                // value makes the cast throw.
                val entry = value as Map.Entry<*, *>
                (entry.value as Number).toLong() < cutoff
            }
            else -> {
                // Stores cutoff under SettingsKeys.lastExpirySweepKey. The branch always returns null.
                val preferences = value as MutablePreferences
                preferences.set(SettingsKeys.lastExpirySweepKey, cutoff)
                null
            }
        }
    }
}
