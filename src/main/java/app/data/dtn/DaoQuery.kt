/*
 * Serves lookups and updates on the acks, contacts, deleted_messages, dtn_messages, peers and
 * predictions tables, plus two log-only branches for connection results. invoke switches on kind.
 * Each database branch casts its input to a SQLiteConnection, prepares one statement and binds
 * argument to its placeholders. It then steps, maps columns into an entity or list, and closes the
 * statement in finally. Writing branches return Unit, single-row lookups return null when nothing
 * matches, and list branches return an empty list when no rows match. Kind 15, and any kind not
 * matched earlier, only logs and never reads the input.
 */
package app.data.dtn

import android.util.Log
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

// Runs one DAO statement, picked by [kind], against the connection passed to invoke; [argument] is its bound value.
class DaoQuery(private val argument: String, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        // Each numeric kind selects one fixed statement; a kind outside 0 to 15 is not rejected
        // but lands on the accept-connection log branch.
        return when (kind) {
      0 -> {
        val connection = input as SQLiteConnection
        // EXISTS yields one row holding 1 or 0, so this answers whether any ack is stored for the
        // message id in argument.
        val statement = connection.prepare("SELECT EXISTS(SELECT 1 FROM acks WHERE messageId = ?)")
          val _result: Boolean
          try {
            var _argIndex: Int = 1
            statement.bindText(_argIndex, argument)
            _argIndex++
            if (statement.step()) {
              val _tmp: Int
              _tmp = statement.getLong(0).toInt()
              // Column 0 holds the EXISTS value; any nonzero value means true, so 1 maps to true
              // and 0 to false.
              _result = _tmp != 0
            } else {
              _result = false
            }
          } finally {
            statement.close()
          }
          _result
      }
      1 -> {
        val connection = input as SQLiteConnection
        // Fetches at most one contact by its nodeId; because of LIMIT 1, a single step decides the
        // result.
        val statement = connection.prepare("SELECT * FROM contacts WHERE nodeId = ? LIMIT 1")
          val _result: ContactEntity?
          try {
            var _argIndex: Int = 1
            statement.bindText(_argIndex, argument)
            _argIndex++
            val _columnIndexOfNodeId: Int = getColumnIndexOrThrow(statement, "nodeId")
            val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(statement, "displayName")
            val _columnIndexOfPublicKeyPem: Int = getColumnIndexOrThrow(statement, "publicKeyPem")
            val _columnIndexOfKeyId: Int = getColumnIndexOrThrow(statement, "keyId")
            val _columnIndexOfAlgorithm: Int = getColumnIndexOrThrow(statement, "algorithm")
            val _columnIndexOfVerified: Int = getColumnIndexOrThrow(statement, "verified")
            val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(statement, "createdAt")
            val _columnIndexOfLastSeenAt: Int = getColumnIndexOrThrow(statement, "lastSeenAt")
            if (statement.step()) {
              val _tmpNodeId: String
              _tmpNodeId = statement.getText(_columnIndexOfNodeId)
              val _tmpDisplayName: String
              _tmpDisplayName = statement.getText(_columnIndexOfDisplayName)
              val _tmpPublicKeyPem: String
              _tmpPublicKeyPem = statement.getText(_columnIndexOfPublicKeyPem)
              val _tmpKeyId: String
              _tmpKeyId = statement.getText(_columnIndexOfKeyId)
              val _tmpAlgorithm: String
              _tmpAlgorithm = statement.getText(_columnIndexOfAlgorithm)
              val _tmpVerified: Boolean
              val _tmp: Int
              // verified is stored as an integer, and any nonzero value reads as true.
              _tmp = statement.getLong(_columnIndexOfVerified).toInt()
              _tmpVerified = _tmp != 0
              val _tmpCreatedAt: Long
              _tmpCreatedAt = statement.getLong(_columnIndexOfCreatedAt)
              val _tmpLastSeenAt: Long?
              if (statement.isNull(_columnIndexOfLastSeenAt)) {
                _tmpLastSeenAt = null
              } else {
                _tmpLastSeenAt = statement.getLong(_columnIndexOfLastSeenAt)
              }
              _result = ContactEntity(_tmpNodeId,_tmpDisplayName,_tmpPublicKeyPem,_tmpKeyId,_tmpAlgorithm,_tmpVerified,_tmpCreatedAt,_tmpLastSeenAt)
            } else {
              // A nodeId with no contact gives null rather than an exception.
              _result = null
            }
          } finally {
            statement.close()
          }
          _result
      }
      2 -> {
        val connection = input as SQLiteConnection
        // Removes the contact with this nodeId; a missing row is not an error, and the branch
        // still returns Unit.
        val statement = connection.prepare("DELETE FROM contacts WHERE nodeId = ?")
        try {
          var _argIndex: Int = 1
          statement.bindText(_argIndex, argument)
          _argIndex++
          statement.step()
        } finally {
          statement.close()
        }
        Unit
      }
      3 -> {
        val connection = input as SQLiteConnection
        // Matches display names after trimming surrounding whitespace and lowering case on both
        // sides, so an argument of "  Ana " finds a stored "ana". SQLite's lower folds only ASCII
        // letters by default. When several contacts match, LIMIT 1 takes whichever row SQLite
        // returns first, since the query has no ORDER BY.
        val statement = connection.prepare("SELECT * FROM contacts WHERE lower(trim(displayName)) = lower(trim(?)) LIMIT 1")
          val _result: ContactEntity?
          try {
            var _argIndex: Int = 1
            statement.bindText(_argIndex, argument)
            _argIndex++
            val _columnIndexOfNodeId: Int = getColumnIndexOrThrow(statement, "nodeId")
            val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(statement, "displayName")
            val _columnIndexOfPublicKeyPem: Int = getColumnIndexOrThrow(statement, "publicKeyPem")
            val _columnIndexOfKeyId: Int = getColumnIndexOrThrow(statement, "keyId")
            val _columnIndexOfAlgorithm: Int = getColumnIndexOrThrow(statement, "algorithm")
            val _columnIndexOfVerified: Int = getColumnIndexOrThrow(statement, "verified")
            val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(statement, "createdAt")
            val _columnIndexOfLastSeenAt: Int = getColumnIndexOrThrow(statement, "lastSeenAt")
            // The row mapping repeats the nodeId lookup of kind 1, so a change to ContactEntity's
            // columns must be made in both branches.
            if (statement.step()) {
              val _tmpNodeId: String
              _tmpNodeId = statement.getText(_columnIndexOfNodeId)
              val _tmpDisplayName: String
              _tmpDisplayName = statement.getText(_columnIndexOfDisplayName)
              val _tmpPublicKeyPem: String
              _tmpPublicKeyPem = statement.getText(_columnIndexOfPublicKeyPem)
              val _tmpKeyId: String
              _tmpKeyId = statement.getText(_columnIndexOfKeyId)
              val _tmpAlgorithm: String
              _tmpAlgorithm = statement.getText(_columnIndexOfAlgorithm)
              val _tmpVerified: Boolean
              val _tmp: Int
              _tmp = statement.getLong(_columnIndexOfVerified).toInt()
              _tmpVerified = _tmp != 0
              val _tmpCreatedAt: Long
              _tmpCreatedAt = statement.getLong(_columnIndexOfCreatedAt)
              val _tmpLastSeenAt: Long?
              if (statement.isNull(_columnIndexOfLastSeenAt)) {
                _tmpLastSeenAt = null
              } else {
                _tmpLastSeenAt = statement.getLong(_columnIndexOfLastSeenAt)
              }
              _result = ContactEntity(_tmpNodeId,_tmpDisplayName,_tmpPublicKeyPem,_tmpKeyId,_tmpAlgorithm,_tmpVerified,_tmpCreatedAt,_tmpLastSeenAt)
            } else {
              _result = null
            }
          } finally {
            statement.close()
          }
          _result
      }
      4 -> {
        val connection = input as SQLiteConnection
        // Reports whether the message id has an entry in deleted_messages, read the same way as
        // the ack check in kind 0.
        val statement = connection.prepare("SELECT EXISTS(SELECT 1 FROM deleted_messages WHERE messageId = ?)")
          val _result: Boolean
          try {
            var _argIndex: Int = 1
            statement.bindText(_argIndex, argument)
            _argIndex++
            if (statement.step()) {
              val _tmp: Int
              _tmp = statement.getLong(0).toInt()
              _result = _tmp != 0
            } else {
              _result = false
            }
          } finally {
            statement.close()
          }
          _result
      }
      5 -> {
        val connection = input as SQLiteConnection
        // Lists the public broadcast messages of one conversation, newest first. receivedAt
        // decides the order, then timestamp, then id as a final tie-break, so messages with equal
        // receivedAt and timestamp still come out in a fixed order.
        val statement = connection.prepare("\n    SELECT *\n    FROM dtn_messages\n    WHERE destinationScope = 'PUBLIC_BROADCAST'\n    AND conversationId = ?\n    ORDER BY receivedAt DESC, timestamp DESC, id DESC\n")
          val _result: List<DtnMessage>
          try {
            var _argIndex: Int = 1
            statement.bindText(_argIndex, argument)
            _argIndex++
            val _columnIndexOfId: Int = getColumnIndexOrThrow(statement, "id")
            val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(statement, "conversationId")
            val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(statement, "senderId")
            val _columnIndexOfDestinationId: Int = getColumnIndexOrThrow(statement, "destinationId")
            val _columnIndexOfText: Int = getColumnIndexOrThrow(statement, "text")
            val _columnIndexOfEncryptedBodyJson: Int = getColumnIndexOrThrow(statement, "encryptedBodyJson")
            val _columnIndexOfIsEncrypted: Int = getColumnIndexOrThrow(statement, "isEncrypted")
            val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(statement, "timestamp")
            val _columnIndexOfReceivedAt: Int = getColumnIndexOrThrow(statement, "receivedAt")
            val _columnIndexOfTtlExpiresAt: Int = getColumnIndexOrThrow(statement, "ttlExpiresAt")
            val _columnIndexOfIsFromMe: Int = getColumnIndexOrThrow(statement, "isFromMe")
            val _columnIndexOfIsEmergency: Int = getColumnIndexOrThrow(statement, "isEmergency")
            val _columnIndexOfCrisisType: Int = getColumnIndexOrThrow(statement, "crisisType")
            val _columnIndexOfCrisisPriority: Int = getColumnIndexOrThrow(statement, "crisisPriority")
            val _columnIndexOfVerificationStatus: Int = getColumnIndexOrThrow(statement, "verificationStatus")
            val _columnIndexOfApproximateLocation: Int = getColumnIndexOrThrow(statement, "approximateLocation")
            val _columnIndexOfPeopleAffected: Int = getColumnIndexOrThrow(statement, "peopleAffected")
            val _columnIndexOfRequiresResponse: Int = getColumnIndexOrThrow(statement, "requiresResponse")
            val _columnIndexOfDestinationScope: Int = getColumnIndexOrThrow(statement, "destinationScope")
            val _columnIndexOfStatus: Int = getColumnIndexOrThrow(statement, "status")
            val _columnIndexOfCopiesLeft: Int = getColumnIndexOrThrow(statement, "copiesLeft")
            val _columnIndexOfHopCount: Int = getColumnIndexOrThrow(statement, "hopCount")
            val _columnIndexOfPathCsv: Int = getColumnIndexOrThrow(statement, "pathCsv")
            val _columnIndexOfBestRelayName: Int = getColumnIndexOrThrow(statement, "bestRelayName")
            val _columnIndexOfUtilityScore: Int = getColumnIndexOrThrow(statement, "utilityScore")
            val _columnIndexOfSyncedToCloud: Int = getColumnIndexOrThrow(statement, "syncedToCloud")
            val _columnIndexOfReadAt: Int = getColumnIndexOrThrow(statement, "readAt")
            // No matching rows leave this list empty rather than producing null.
            val _collectionResult: MutableList<DtnMessage> = mutableListOf<DtnMessage>()
            while (statement.step()) {
              val _item: DtnMessage
              val _tmpId: String
              _tmpId = statement.getText(_columnIndexOfId)
              val _tmpConversationId: String
              _tmpConversationId = statement.getText(_columnIndexOfConversationId)
              val _tmpSenderId: String
              _tmpSenderId = statement.getText(_columnIndexOfSenderId)
              val _tmpDestinationId: String
              _tmpDestinationId = statement.getText(_columnIndexOfDestinationId)
              val _tmpText: String
              _tmpText = statement.getText(_columnIndexOfText)
              // encryptedBodyJson, approximateLocation, peopleAffected, bestRelayName,
              // utilityScore and readAt are each checked with isNull so that NULL stays null. The
              // remaining columns are read directly.
              val _tmpEncryptedBodyJson: String?
              if (statement.isNull(_columnIndexOfEncryptedBodyJson)) {
                _tmpEncryptedBodyJson = null
              } else {
                _tmpEncryptedBodyJson = statement.getText(_columnIndexOfEncryptedBodyJson)
              }
              val _tmpIsEncrypted: Boolean
              // Boolean flags are stored as integers: isEncrypted, isFromMe, isEmergency,
              // requiresResponse and syncedToCloud each read as true for any nonzero value.
              val _tmp: Int
              _tmp = statement.getLong(_columnIndexOfIsEncrypted).toInt()
              _tmpIsEncrypted = _tmp != 0
              val _tmpTimestamp: Long
              _tmpTimestamp = statement.getLong(_columnIndexOfTimestamp)
              val _tmpReceivedAt: Long
              _tmpReceivedAt = statement.getLong(_columnIndexOfReceivedAt)
              val _tmpTtlExpiresAt: Long
              _tmpTtlExpiresAt = statement.getLong(_columnIndexOfTtlExpiresAt)
              val _tmpIsFromMe: Boolean
              val _tmp_1: Int
              _tmp_1 = statement.getLong(_columnIndexOfIsFromMe).toInt()
              _tmpIsFromMe = _tmp_1 != 0
              val _tmpIsEmergency: Boolean
              val _tmp_2: Int
              _tmp_2 = statement.getLong(_columnIndexOfIsEmergency).toInt()
              _tmpIsEmergency = _tmp_2 != 0
              val _tmpCrisisType: String
              _tmpCrisisType = statement.getText(_columnIndexOfCrisisType)
              val _tmpCrisisPriority: Int
              // Integer columns such as crisisPriority, peopleAffected, copiesLeft and hopCount
              // are read as Long and converted with toInt.
              _tmpCrisisPriority = statement.getLong(_columnIndexOfCrisisPriority).toInt()
              val _tmpVerificationStatus: String
              _tmpVerificationStatus = statement.getText(_columnIndexOfVerificationStatus)
              val _tmpApproximateLocation: String?
              if (statement.isNull(_columnIndexOfApproximateLocation)) {
                _tmpApproximateLocation = null
              } else {
                _tmpApproximateLocation = statement.getText(_columnIndexOfApproximateLocation)
              }
              val _tmpPeopleAffected: Int?
              if (statement.isNull(_columnIndexOfPeopleAffected)) {
                _tmpPeopleAffected = null
              } else {
                _tmpPeopleAffected = statement.getLong(_columnIndexOfPeopleAffected).toInt()
              }
              val _tmpRequiresResponse: Boolean
              val _tmp_3: Int
              _tmp_3 = statement.getLong(_columnIndexOfRequiresResponse).toInt()
              _tmpRequiresResponse = _tmp_3 != 0
              val _tmpDestinationScope: String
              _tmpDestinationScope = statement.getText(_columnIndexOfDestinationScope)
              val _tmpStatus: String
              _tmpStatus = statement.getText(_columnIndexOfStatus)
              val _tmpCopiesLeft: Int
              _tmpCopiesLeft = statement.getLong(_columnIndexOfCopiesLeft).toInt()
              val _tmpHopCount: Int
              _tmpHopCount = statement.getLong(_columnIndexOfHopCount).toInt()
              val _tmpPathCsv: String
              _tmpPathCsv = statement.getText(_columnIndexOfPathCsv)
              val _tmpBestRelayName: String?
              if (statement.isNull(_columnIndexOfBestRelayName)) {
                _tmpBestRelayName = null
              } else {
                _tmpBestRelayName = statement.getText(_columnIndexOfBestRelayName)
              }
              val _tmpUtilityScore: Float?
              if (statement.isNull(_columnIndexOfUtilityScore)) {
                _tmpUtilityScore = null
              } else {
                // utilityScore is read as a double and narrowed to Float, so a stored 0.1 comes
                // back as the nearest float value.
                _tmpUtilityScore = statement.getDouble(_columnIndexOfUtilityScore).toFloat()
              }
              val _tmpSyncedToCloud: Boolean
              val _tmp_4: Int
              _tmp_4 = statement.getLong(_columnIndexOfSyncedToCloud).toInt()
              _tmpSyncedToCloud = _tmp_4 != 0
              val _tmpReadAt: Long?
              if (statement.isNull(_columnIndexOfReadAt)) {
                _tmpReadAt = null
              } else {
                _tmpReadAt = statement.getLong(_columnIndexOfReadAt)
              }
              // Arguments are positional and must follow DtnMessage's constructor order; the same
              // argument list appears in kind 7.
              _item = DtnMessage(_tmpId,_tmpConversationId,_tmpSenderId,_tmpDestinationId,_tmpText,_tmpEncryptedBodyJson,_tmpIsEncrypted,_tmpTimestamp,_tmpReceivedAt,_tmpTtlExpiresAt,_tmpIsFromMe,_tmpIsEmergency,_tmpCrisisType,_tmpCrisisPriority,_tmpVerificationStatus,_tmpApproximateLocation,_tmpPeopleAffected,_tmpRequiresResponse,_tmpDestinationScope,_tmpStatus,_tmpCopiesLeft,_tmpHopCount,_tmpPathCsv,_tmpBestRelayName,_tmpUtilityScore,_tmpSyncedToCloud,_tmpReadAt)
              _collectionResult.add(_item)
            }
            _result = _collectionResult
          } finally {
            statement.close()
          }
          _result
      }
      6 -> {
        val connection = input as SQLiteConnection
        // The first placeholder gets the fixed status WAITING_FOR_RELAY and the second gets the
        // message id, so the bind order must match the order of the question marks.
        val statement = connection.prepare("UPDATE dtn_messages SET status = ? WHERE id = ?")
        try {
          var _argIndex: Int = 1
          statement.bindText(_argIndex, "WAITING_FOR_RELAY")
          _argIndex++
          statement.bindText(_argIndex, argument)
          _argIndex++
          statement.step()
        } finally {
          statement.close()
        }
        Unit
      }
      7 -> {
        val connection = input as SQLiteConnection
        // Fetches one message by id; the column mapping matches kind 5, but the result is a single
        // nullable DtnMessage.
        val statement = connection.prepare("SELECT * FROM dtn_messages WHERE id = ? LIMIT 1")
          val _result: DtnMessage?
          try {
            var _argIndex: Int = 1
            statement.bindText(_argIndex, argument)
            _argIndex++
            val _columnIndexOfId: Int = getColumnIndexOrThrow(statement, "id")
            val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(statement, "conversationId")
            val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(statement, "senderId")
            val _columnIndexOfDestinationId: Int = getColumnIndexOrThrow(statement, "destinationId")
            val _columnIndexOfText: Int = getColumnIndexOrThrow(statement, "text")
            val _columnIndexOfEncryptedBodyJson: Int = getColumnIndexOrThrow(statement, "encryptedBodyJson")
            val _columnIndexOfIsEncrypted: Int = getColumnIndexOrThrow(statement, "isEncrypted")
            val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(statement, "timestamp")
            val _columnIndexOfReceivedAt: Int = getColumnIndexOrThrow(statement, "receivedAt")
            val _columnIndexOfTtlExpiresAt: Int = getColumnIndexOrThrow(statement, "ttlExpiresAt")
            val _columnIndexOfIsFromMe: Int = getColumnIndexOrThrow(statement, "isFromMe")
            val _columnIndexOfIsEmergency: Int = getColumnIndexOrThrow(statement, "isEmergency")
            val _columnIndexOfCrisisType: Int = getColumnIndexOrThrow(statement, "crisisType")
            val _columnIndexOfCrisisPriority: Int = getColumnIndexOrThrow(statement, "crisisPriority")
            val _columnIndexOfVerificationStatus: Int = getColumnIndexOrThrow(statement, "verificationStatus")
            val _columnIndexOfApproximateLocation: Int = getColumnIndexOrThrow(statement, "approximateLocation")
            val _columnIndexOfPeopleAffected: Int = getColumnIndexOrThrow(statement, "peopleAffected")
            val _columnIndexOfRequiresResponse: Int = getColumnIndexOrThrow(statement, "requiresResponse")
            val _columnIndexOfDestinationScope: Int = getColumnIndexOrThrow(statement, "destinationScope")
            val _columnIndexOfStatus: Int = getColumnIndexOrThrow(statement, "status")
            val _columnIndexOfCopiesLeft: Int = getColumnIndexOrThrow(statement, "copiesLeft")
            val _columnIndexOfHopCount: Int = getColumnIndexOrThrow(statement, "hopCount")
            val _columnIndexOfPathCsv: Int = getColumnIndexOrThrow(statement, "pathCsv")
            val _columnIndexOfBestRelayName: Int = getColumnIndexOrThrow(statement, "bestRelayName")
            val _columnIndexOfUtilityScore: Int = getColumnIndexOrThrow(statement, "utilityScore")
            val _columnIndexOfSyncedToCloud: Int = getColumnIndexOrThrow(statement, "syncedToCloud")
            val _columnIndexOfReadAt: Int = getColumnIndexOrThrow(statement, "readAt")
            // Only the first row is read; with no match the branch returns null.
            if (statement.step()) {
              val _tmpId: String
              _tmpId = statement.getText(_columnIndexOfId)
              val _tmpConversationId: String
              _tmpConversationId = statement.getText(_columnIndexOfConversationId)
              val _tmpSenderId: String
              _tmpSenderId = statement.getText(_columnIndexOfSenderId)
              val _tmpDestinationId: String
              _tmpDestinationId = statement.getText(_columnIndexOfDestinationId)
              val _tmpText: String
              _tmpText = statement.getText(_columnIndexOfText)
              val _tmpEncryptedBodyJson: String?
              if (statement.isNull(_columnIndexOfEncryptedBodyJson)) {
                _tmpEncryptedBodyJson = null
              } else {
                _tmpEncryptedBodyJson = statement.getText(_columnIndexOfEncryptedBodyJson)
              }
              val _tmpIsEncrypted: Boolean
              val _tmp: Int
              _tmp = statement.getLong(_columnIndexOfIsEncrypted).toInt()
              _tmpIsEncrypted = _tmp != 0
              val _tmpTimestamp: Long
              _tmpTimestamp = statement.getLong(_columnIndexOfTimestamp)
              val _tmpReceivedAt: Long
              _tmpReceivedAt = statement.getLong(_columnIndexOfReceivedAt)
              val _tmpTtlExpiresAt: Long
              _tmpTtlExpiresAt = statement.getLong(_columnIndexOfTtlExpiresAt)
              val _tmpIsFromMe: Boolean
              val _tmp_1: Int
              _tmp_1 = statement.getLong(_columnIndexOfIsFromMe).toInt()
              _tmpIsFromMe = _tmp_1 != 0
              val _tmpIsEmergency: Boolean
              val _tmp_2: Int
              _tmp_2 = statement.getLong(_columnIndexOfIsEmergency).toInt()
              _tmpIsEmergency = _tmp_2 != 0
              val _tmpCrisisType: String
              _tmpCrisisType = statement.getText(_columnIndexOfCrisisType)
              val _tmpCrisisPriority: Int
              _tmpCrisisPriority = statement.getLong(_columnIndexOfCrisisPriority).toInt()
              val _tmpVerificationStatus: String
              _tmpVerificationStatus = statement.getText(_columnIndexOfVerificationStatus)
              val _tmpApproximateLocation: String?
              if (statement.isNull(_columnIndexOfApproximateLocation)) {
                _tmpApproximateLocation = null
              } else {
                _tmpApproximateLocation = statement.getText(_columnIndexOfApproximateLocation)
              }
              val _tmpPeopleAffected: Int?
              if (statement.isNull(_columnIndexOfPeopleAffected)) {
                _tmpPeopleAffected = null
              } else {
                _tmpPeopleAffected = statement.getLong(_columnIndexOfPeopleAffected).toInt()
              }
              val _tmpRequiresResponse: Boolean
              val _tmp_3: Int
              _tmp_3 = statement.getLong(_columnIndexOfRequiresResponse).toInt()
              _tmpRequiresResponse = _tmp_3 != 0
              val _tmpDestinationScope: String
              _tmpDestinationScope = statement.getText(_columnIndexOfDestinationScope)
              val _tmpStatus: String
              _tmpStatus = statement.getText(_columnIndexOfStatus)
              val _tmpCopiesLeft: Int
              _tmpCopiesLeft = statement.getLong(_columnIndexOfCopiesLeft).toInt()
              val _tmpHopCount: Int
              _tmpHopCount = statement.getLong(_columnIndexOfHopCount).toInt()
              val _tmpPathCsv: String
              _tmpPathCsv = statement.getText(_columnIndexOfPathCsv)
              val _tmpBestRelayName: String?
              if (statement.isNull(_columnIndexOfBestRelayName)) {
                _tmpBestRelayName = null
              } else {
                _tmpBestRelayName = statement.getText(_columnIndexOfBestRelayName)
              }
              val _tmpUtilityScore: Float?
              if (statement.isNull(_columnIndexOfUtilityScore)) {
                _tmpUtilityScore = null
              } else {
                _tmpUtilityScore = statement.getDouble(_columnIndexOfUtilityScore).toFloat()
              }
              val _tmpSyncedToCloud: Boolean
              val _tmp_4: Int
              _tmp_4 = statement.getLong(_columnIndexOfSyncedToCloud).toInt()
              _tmpSyncedToCloud = _tmp_4 != 0
              val _tmpReadAt: Long?
              if (statement.isNull(_columnIndexOfReadAt)) {
                _tmpReadAt = null
              } else {
                _tmpReadAt = statement.getLong(_columnIndexOfReadAt)
              }
              _result = DtnMessage(_tmpId,_tmpConversationId,_tmpSenderId,_tmpDestinationId,_tmpText,_tmpEncryptedBodyJson,_tmpIsEncrypted,_tmpTimestamp,_tmpReceivedAt,_tmpTtlExpiresAt,_tmpIsFromMe,_tmpIsEmergency,_tmpCrisisType,_tmpCrisisPriority,_tmpVerificationStatus,_tmpApproximateLocation,_tmpPeopleAffected,_tmpRequiresResponse,_tmpDestinationScope,_tmpStatus,_tmpCopiesLeft,_tmpHopCount,_tmpPathCsv,_tmpBestRelayName,_tmpUtilityScore,_tmpSyncedToCloud,_tmpReadAt)
            } else {
              _result = null
            }
          } finally {
            statement.close()
          }
          _result
      }
      8 -> {
        val connection = input as SQLiteConnection
        // Builds one summary row for each direct conversation that involves the node in argument.
        // For each conversation, the subquery picks the newest message by receivedAt, then
        // timestamp, then id, and the outer query keeps only that row. The peer is the other
        // party: with argument A, a message from A to B and one from B to A both give peerId B.
        // peerName prefers the contact's displayName, falls back to the peers table, and is null
        // when neither has a row.
        val statement = connection.prepare("\n    SELECT\n        m.conversationId AS conversationId,\n        CASE \n            WHEN m.senderId = ? THEN m.destinationId \n            ELSE m.senderId \n        END AS peerId,\n        COALESCE(c.displayName, p.displayName) AS peerName,\n        m.text AS lastMessage,\n        m.timestamp AS lastMessageTimestamp,\n        (\n            SELECT COUNT(*)\n            FROM dtn_messages unread\n            WHERE unread.conversationId = m.conversationId\n            AND unread.destinationScope = 'DIRECT_CONTACT'\n            AND unread.destinationId = ?\n            AND unread.senderId != ?\n            AND unread.readAt IS NULL\n        ) AS unreadCount,\n        COALESCE(p.isNearby, 0) AS peerIsNearby,\n        m.status AS lastStatus\n    FROM dtn_messages m\n    LEFT JOIN contacts c \n        ON c.nodeId = CASE \n            WHEN m.senderId = ? THEN m.destinationId \n            ELSE m.senderId \n        END\n    LEFT JOIN peers p \n        ON p.nodeId = CASE \n            WHEN m.senderId = ? THEN m.destinationId \n            ELSE m.senderId \n        END\n    WHERE m.destinationScope = 'DIRECT_CONTACT'\n    AND (\n        m.senderId = ?\n        OR m.destinationId = ?\n    )\n    AND m.id = (\n        SELECT m2.id\n        FROM dtn_messages m2\n        WHERE m2.conversationId = m.conversationId\n        AND m2.destinationScope = 'DIRECT_CONTACT'\n        AND (\n            m2.senderId = ?\n            OR m2.destinationId = ?\n        )\n        ORDER BY m2.receivedAt DESC, m2.timestamp DESC, m2.id DESC\n        LIMIT 1\n    )\n    ORDER BY m.receivedAt DESC, m.timestamp DESC, m.id DESC\n")
          val _result: List<ConversationProjection>
          try {
            // The query has nine placeholders, and every one takes the same node id, bound in text
            // order. Adding or removing a ? in the query means changing the number of binds here.
            var _argIndex: Int = 1
            statement.bindText(_argIndex, argument)
            _argIndex++
            statement.bindText(_argIndex, argument)
            _argIndex++
            statement.bindText(_argIndex, argument)
            _argIndex++
            statement.bindText(_argIndex, argument)
            _argIndex++
            statement.bindText(_argIndex, argument)
            _argIndex++
            statement.bindText(_argIndex, argument)
            _argIndex++
            statement.bindText(_argIndex, argument)
            _argIndex++
            statement.bindText(_argIndex, argument)
            _argIndex++
            statement.bindText(_argIndex, argument)
            _argIndex++
            val _columnIndexOfConversationId: Int = 0
            val _columnIndexOfPeerId: Int = 1
            val _columnIndexOfPeerName: Int = 2
            val _columnIndexOfLastMessage: Int = 3
            val _columnIndexOfLastMessageTimestamp: Int = 4
            val _columnIndexOfUnreadCount: Int = 5
            val _columnIndexOfPeerIsNearby: Int = 6
            val _columnIndexOfLastStatus: Int = 7
            val _collectionResult: MutableList<ConversationProjection> = mutableListOf<ConversationProjection>()
            while (statement.step()) {
              val _item: ConversationProjection
              val _tmpConversationId: String
              _tmpConversationId = statement.getText(_columnIndexOfConversationId)
              val _tmpPeerId: String
              _tmpPeerId = statement.getText(_columnIndexOfPeerId)
              val _tmpPeerName: String?
              if (statement.isNull(_columnIndexOfPeerName)) {
                _tmpPeerName = null
              } else {
                _tmpPeerName = statement.getText(_columnIndexOfPeerName)
              }
              val _tmpLastMessage: String?
              if (statement.isNull(_columnIndexOfLastMessage)) {
                _tmpLastMessage = null
              } else {
                _tmpLastMessage = statement.getText(_columnIndexOfLastMessage)
              }
              val _tmpLastMessageTimestamp: Long?
              if (statement.isNull(_columnIndexOfLastMessageTimestamp)) {
                _tmpLastMessageTimestamp = null
              } else {
                _tmpLastMessageTimestamp = statement.getLong(_columnIndexOfLastMessageTimestamp)
              }
              // unreadCount counts the conversation's direct messages that are addressed to the
              // node, not sent by it, and still have readAt NULL. Two such unread messages plus
              // one already read give 2.
              val _tmpUnreadCount: Int
              _tmpUnreadCount = statement.getLong(_columnIndexOfUnreadCount).toInt()
              val _tmpPeerIsNearby: Boolean
              val _tmp: Int
              // peerIsNearby is COALESCEd to 0 in SQL, so a peer with no peers row reads as not
              // nearby instead of null.
              _tmp = statement.getLong(_columnIndexOfPeerIsNearby).toInt()
              _tmpPeerIsNearby = _tmp != 0
              val _tmpLastStatus: String?
              if (statement.isNull(_columnIndexOfLastStatus)) {
                _tmpLastStatus = null
              } else {
                _tmpLastStatus = statement.getText(_columnIndexOfLastStatus)
              }
              _item = ConversationProjection(_tmpConversationId,_tmpPeerId,_tmpPeerName,_tmpLastMessage,_tmpLastMessageTimestamp,_tmpUnreadCount,_tmpPeerIsNearby,_tmpLastStatus)
              _collectionResult.add(_item)
            }
            _result = _collectionResult
          } finally {
            statement.close()
          }
          _result
      }
      9 -> {
        val connection = input as SQLiteConnection
        // Deletes one message by id and returns Unit whether or not a row matched.
        val statement = connection.prepare("DELETE FROM dtn_messages WHERE id = ?")
        try {
          var _argIndex: Int = 1
          statement.bindText(_argIndex, argument)
          _argIndex++
          statement.step()
        } finally {
          statement.close()
        }
        Unit
      }
      10 -> {
        val connection = input as SQLiteConnection
        // Deletes every message in the conversation of any destination scope, since only
        // conversationId is filtered.
        val statement = connection.prepare("DELETE FROM dtn_messages WHERE conversationId = ?")
        try {
          var _argIndex: Int = 1
          statement.bindText(_argIndex, argument)
          _argIndex++
          statement.step()
        } finally {
          statement.close()
        }
        Unit
      }
      11 -> {
        val connection = input as SQLiteConnection
        // Returns the ids of all messages in the conversation in no specified order, since the
        // query has no ORDER BY.
        val statement = connection.prepare("SELECT id FROM dtn_messages WHERE conversationId = ?")
          val _result: List<String>
          try {
            var _argIndex: Int = 1
            statement.bindText(_argIndex, argument)
            _argIndex++
            val _collectionResult: MutableList<String> = mutableListOf<String>()
            while (statement.step()) {
              val _item: String
              // Column 0 is id, the only selected column.
              _item = statement.getText(0)
              _collectionResult.add(_item)
            }
            _result = _collectionResult
          } finally {
            statement.close()
          }
          _result
      }
      12 -> {
        val connection = input as SQLiteConnection
        // Sets syncedToCloud to 1 for one message; running it twice leaves the same state.
        val statement = connection.prepare("UPDATE dtn_messages SET syncedToCloud = 1 WHERE id = ?")
        try {
          var _argIndex: Int = 1
          statement.bindText(_argIndex, argument)
          _argIndex++
          statement.step()
        } finally {
          statement.close()
        }
        Unit
      }
      13 -> {
        val connection = input as SQLiteConnection
        // Clears presence for every peer bound to this endpoint id: isNearby becomes 0 and
        // endpointId becomes NULL, so a later call with the same id matches nothing.
        val statement = connection.prepare("UPDATE peers SET isNearby = 0, endpointId = NULL WHERE endpointId = ?")
        try {
          var _argIndex: Int = 1
          statement.bindText(_argIndex, argument)
          _argIndex++
          statement.step()
        } finally {
          statement.close()
        }
        Unit
      }
      14 -> {
        val connection = input as SQLiteConnection
        // Fetches the prediction row for a target node, or null when none exists.
        val statement = connection.prepare("SELECT * FROM predictions WHERE targetNodeId = ? LIMIT 1")
          val _result: Prediction?
          try {
            var _argIndex: Int = 1
            statement.bindText(_argIndex, argument)
            _argIndex++
            val _columnIndexOfTargetNodeId: Int = getColumnIndexOrThrow(statement, "targetNodeId")
            val _columnIndexOfValue: Int = getColumnIndexOrThrow(statement, "value")
            val _columnIndexOfLastEncounterAt: Int = getColumnIndexOrThrow(statement, "lastEncounterAt")
            val _columnIndexOfLastAgedAt: Int = getColumnIndexOrThrow(statement, "lastAgedAt")
            if (statement.step()) {
              val _tmpTargetNodeId: String
              _tmpTargetNodeId = statement.getText(_columnIndexOfTargetNodeId)
              val _tmpValue: Double
              _tmpValue = statement.getDouble(_columnIndexOfValue)
              // lastEncounterAt may be NULL and becomes a null Long, while lastAgedAt is read as a
              // plain Long.
              val _tmpLastEncounterAt: Long?
              if (statement.isNull(_columnIndexOfLastEncounterAt)) {
                _tmpLastEncounterAt = null
              } else {
                _tmpLastEncounterAt = statement.getLong(_columnIndexOfLastEncounterAt)
              }
              val _tmpLastAgedAt: Long
              _tmpLastAgedAt = statement.getLong(_columnIndexOfLastAgedAt)
              _result = Prediction(_tmpTargetNodeId,_tmpValue,_tmpLastEncounterAt,_tmpLastAgedAt)
            } else {
              _result = null
            }
          } finally {
            statement.close()
          }
          _result
      }
      15 -> {
        // This branch and the next only log the endpoint id in argument under the CERCA_Nearby
        // tag; they ignore the input and return Unit.
        Log.d("CERCA_Nearby", "requestConnection SUCCESS endpointId=$argument")
        Unit
      }
      else -> {
        // Reached by any kind not matched above, so an unexpected kind logs an accept success.
        Log.d("CERCA_Nearby", "acceptConnection SUCCESS endpointId=$argument")
        Unit
      }
    }
      }
}
