/*
 * Robolectric tests of the Room database and the settings store. One test writes through every
 * DAO, watches the contact Flow, closes the file-backed database and reads everything back from a
 * new instance. Another tampers with database files through plain SQLite to test Room's schema
 * check. A third traces relay, expiry and ack queries on fresh in-memory databases. message builds
 * rows that differ only in the arguments given, so two calls with the same arguments compare equal
 * against stored rows.
 */
package app.data.dtn

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.garrotia.cercamessenger.data.local.CercaDatabase
import com.garrotia.cercamessenger.data.local.CercaDatabase_Impl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.SettingsStore

@RunWith(RobolectricTestRunner::class)
class StorageTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * The default ttl of 10_000 matches the time later passed to markExpired, so a default message
     * counts as expired there.
     */
    private fun message(id: String, status: String = "SENDING", ttl: Long = 10_000, scope: String = "DIRECT_CONTACT", emergency: Boolean = false) =
        DtnMessage(id, "c1", "me", "peer", "hola $id", null, false, 1, 2, ttl, true, emergency, "NONE", 3,
            "UNVERIFIED", "Plaza", 4, false, scope, status, 5, 0, "me", "relay", 0.5f, false, null)

    @Test
    fun daosWriteReadFollowAndSurviveReopen() = runBlocking {
        // File-backed, unlike inMemory, so the rows written here must still be present after close
        // and a second getInstance.
        val db = CercaDatabase.getInstance(context)
        val contact = ContactEntity("n1", "Ana", "PEM", "k1", "RSA", true, 7, null)
        // An unlimited channel never suspends the collector on send; each Flow emission is
        // received in order.
        val seen = Channel<List<ContactEntity>>(Channel.UNLIMITED)
        val job = launch(Dispatchers.IO) { db.getContactDao().observeContacts().collect { seen.send(it) } }
        // The first emission is the empty table, before the upsert triggers a second one.
        assertEquals(emptyList<ContactEntity>(), withTimeout(5_000) { seen.receive() })
        db.getContactDao().upsert(contact)
        assertEquals(listOf(contact), withTimeout(5_000) { seen.receive() })
        // Stops the collector before the database is closed below.
        job.cancel()

        db.getMessageDao().insert(message("m1"))
        db.getPeerDao().upsert(PeerInfo("n1", "e1", "Ana", true, 0.9, 0.5, 0.7, false, "CITIZEN", null, 1.0, 0.2, 99))
        db.getAckDao().insertAck(AckEntity("m0", "n1", 5, null, 6))
        db.getPredictionDao().upsert(Prediction("n1", 0.75, null, 8))
        db.getDeletedMessageDao().insertDeletedMessage(DeletedMessageEntity("m9", 10, "user"))
        db.close()

        val again = CercaDatabase.getInstance(context)
        assertEquals(message("m1"), again.getMessageDao().findMessage("m1"))
        assertEquals("e1", again.getPeerDao().all().single().endpointId)
        assertEquals(contact, again.getContactDao().byNodeId("n1"))
        assertTrue(again.getAckDao().findByKey("m0"))
        assertEquals(0.75, again.getPredictionDao().get("n1")!!.value, 0.0)
        assertTrue(again.getDeletedMessageDao().isDeleted("m9"))
        assertFalse(again.getDeletedMessageDao().isDeleted("m1"))
        again.close()
    }

    @Test
    fun schemaValidationPassesOnOwnFileAndNamesTheMismatchedTable() = runBlocking {
        // Builds Room directly on a named file through the generated implementation, bypassing
        // getInstance; Room opens the file on first use.
        fun open(name: String) = Room.databaseBuilder<CercaDatabase>(context, name) { CercaDatabase_Impl() }.build()
        // Edits the file outside Room with plain SQLite and closes it, so Room later finds the
        // changed schema.
        fun raw(name: String, vararg sql: String) =
            SQLiteDatabase.openDatabase(context.getDatabasePath(name).path, null, SQLiteDatabase.OPEN_READWRITE)
                .apply { sql.forEach(::execSQL) }.close()
        for (name in listOf("good.db", "bad.db")) {
            // The insert creates both files with the full schema and one row.
            open(name).apply { getMessageDao().insert(message("m1")); close() }
        }
        // Without room_master_table Room asks the open delegate to validate the schema.
        raw("good.db", "DROP TABLE room_master_table")
        // Replaces dtn_messages with a one-column table, so validation must report a mismatch for
        // that table.
        raw("bad.db", "DROP TABLE room_master_table", "DROP TABLE dtn_messages", "CREATE TABLE dtn_messages (id TEXT NOT NULL PRIMARY KEY)")
        open("good.db").apply { assertEquals("m1", getMessageDao().findMessage("m1")?.id); close() }
        // The error surfaces on the first query, because the database opens lazily; its message
        // must name the table and its entity class.
        val error = runCatching { open("bad.db").getMessageDao().allIds() }.exceptionOrNull()
        assertTrue(error.toString(), error?.message.orEmpty().contains("dtn_messages(com.garrotia.cercamessenger.data.local.DtnMessageEntity)"))
    }

    @Test
    fun relayExpiryAndAckRules() = runBlocking {
        val dao = CercaDatabase.inMemory(context).getMessageDao()
        // a is SENDING, b DELIVERED, c a SENDING broadcast, d WAITING_FOR_RELAY with ttl 99_999.
        dao.insertAll(listOf(message("a"), message("b", status = "DELIVERED"), message("c", scope = "PUBLIC_BROADCAST"), message("d", status = "WAITING_FOR_RELAY", ttl = 99_999)))
        // A null utility score is stored as NULL.
        dao.updateRelayState(2, 1, "me,x", "WAITING_FOR_RELAY", null, null, "a")
        assertNull(dao.findMessage("a")!!.utilityScore)
        // Expiry relabels unfinished messages only; the sweep deletes broadcasts only.
        dao.markExpired(10_000)
        assertEquals(listOf("EXPIRED", "DELIVERED", "d"), listOf(dao.findMessage("a")!!.status, dao.findMessage("b")!!.status, dao.pendingQueue().single().id))
        // Only c, the expired broadcast, is removed; a stays as an EXPIRED direct message.
        dao.deleteExpiredBroadcasts(10_000)
        assertEquals(setOf("a", "b", "d"), dao.allIds().toSet())
        dao.markDelivered(listOf("d"), "me")
        assertEquals("DELIVERED", dao.findMessage("d")!!.status)

        val acks = CercaDatabase.inMemory(context).getAckDao()
        acks.insertAcks((1..5).map { AckEntity("m$it", "n", 0, null, it.toLong()) })
        acks.deleteOlderThan(2)
        // Five acks with last field 1 to 5; after deleteOlderThan(2) only m5 and m4 remain, newest
        // first.
        assertEquals(listOf("m5", "m4"), acks.recent(10).map { it.messageId })
    }

    @Test
    fun languageIsKeptInDataStore() = runBlocking {
        SettingsStore.saveLanguage(context, "EN")
        // Written between save and read, so the read shows the sweep record does not replace the
        // language.
        SettingsStore.recordExpirySweep(context, 1234)
        assertEquals("EN", SettingsStore.readLanguage(context))
    }
}
