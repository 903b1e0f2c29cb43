/*
 * Checks the cloud path between two NearbyManager nodes that never meet on Nearby and share only
 * the Firestore collection. In the first test, rows sent at A are uploaded once and downloaded
 * once at B, a row removed at B stays gone, and nothing goes up while cloud sync is off. The
 * second test drives the lifecycle service's loop and expects an upload only after the network is
 * validated. Both tests change the process-wide SettingsConstants flows, which tearDown sets back
 * to enabled and 15 s.
 */
package app.nearby

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.data.dtn.DtnMessage
import app.data.dtn.ContactEntity
import com.garrotia.cercamessenger.data.local.CercaDatabase
import com.garrotia.cercamessenger.protocol.crypto.KeyManager
import com.garrotia.cercamessenger.protocol.nearby.NearbyLifecycleService
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import settings.SettingsConstants
import java.util.UUID

/** Two app instances that never meet on Nearby, sharing the cloud stand-in. */
@RunWith(RobolectricTestRunner::class)
class CloudSyncTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * One Firestore instance for the whole process, so documents written by either node are seen
     * by the other node and by inCloud.
     */
    private val cloud = FirebaseFirestore.getInstance()

    @After
    fun tearDown() {
        SettingsConstants.cloudSyncEnabled.value = true
        SettingsConstants.cloudSyncSeconds.value = 15
    }

    /**
     * Each node has its own in-memory database and a random id, so two nodes in a test never share
     * rows.
     */
    private fun node() = NearbyManager(app, CercaDatabase.inMemory(app), "node-${UUID.randomUUID()}")


    /**
     * True when a document named by this message id exists in the collection that NearbyManager
     * syncs with.
     */
    private fun inCloud(id: String) = cloud.collection(NearbyManager.CLOUD_COLLECTION).document(id).get().result.exists()


    @Test
    fun messagesGoUpAndComeDownOnce() {
        val a = node()
        val b = node()
        // B is a contact of A with a key: the direct message travels encrypted.
        db { a.store.getContactDao().upsert(ContactEntity(b.localId, "B", KeyManager().getPublicKeyPem(), "rsa-main-2026-01", "RSA", true, 0, null)) }
        db { a.sendPublicBroadcast("Agua potable en la plaza", null, null, true) }
        val direct = db { a.sendDirectMessage(b.localId, "B", "hola por la nube") }!!
        // The sends trigger the sync themselves.
        waitMesh("A's rows synced") { a.store.getMessageDao().unsyncedForCloud(System.currentTimeMillis()).isEmpty() }
        val broadcast = db { a.observePublicBroadcasts().first() }.single { it.senderId == a.localId }
        assertTrue(inCloud(broadcast.id) && inCloud(direct.id))
        val doc = cloud.collection(NearbyManager.CLOUD_COLLECTION).document(direct.id).get().result
        // The direct message is stored in the cloud with empty text and an encryptedBodyJson, so
        // the plain text is not in the document, yet B ends up with "hola por la nube" below.
        assertEquals("" to true, doc.getString("text") to (doc.getString("encryptedBodyJson") != null))
        // A second sync with nothing new must add no write: the counter taken here must not move.
        val writes = cloud.writeCount
        db { a.syncCloud() }
        assertEquals(writes, cloud.writeCount)

        db { b.syncCloud() }
        val atB = db { b.store.getMessageDao().findMessage(direct.id) }!!
        assertEquals("hola por la nube" to "DELIVERED", atB.text to atB.status)
        assertEquals("Agua potable en la plaza", db { b.store.getMessageDao().findMessage(broadcast.id) }!!.text)
        db { b.syncCloud() }
        // A repeated download leaves receivedAt as it was, so a row already stored is not stored
        // again, and B's syncs wrote nothing to the cloud.
        assertEquals(atB.receivedAt, db { b.store.getMessageDao().findMessage(direct.id) }!!.receivedAt)
        assertEquals(writes, cloud.writeCount)

        // Tombstoned at B: not brought back.
        db { b.removeItem(direct.id); b.syncCloud() }
        assertEquals(null, db { b.store.getMessageDao().findMessage(direct.id) })

        // With sync off, syncCloud neither uploads the new message nor marks it syncedToCloud, so
        // it stays pending locally.
        SettingsConstants.cloudSyncEnabled.value = false
        val offline = db { a.sendDirectMessage(b.localId, "B", "sin nube") }!!
        db { a.syncCloud() }
        assertFalse(inCloud(offline.id))
        assertFalse(db { a.store.getMessageDao().findMessage(offline.id) }!!.syncedToCloud)
    }

    /**
     * Sets the active network's capabilities: INTERNET always, VALIDATED only when asked, which is
     * the difference the service loop checks.
     */
    private fun network(validated: Boolean) {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        if (validated) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    @Test
    fun serviceLoopSyncsOnlyOnValidatedInternet() {
        // A 5 s interval lets the loop run several passes inside waitMesh's 20 s.
        SettingsConstants.cloudSyncSeconds.value = 5
        network(validated = false)
        // The service created below works with the holder's manager, so the row must go into that
        // manager's database.
        val manager = NearbyManagerHolder.initialize(app)
        val now = System.currentTimeMillis()
        val id = "msg-${UUID.randomUUID()}"
        db {
            // A public broadcast waiting for relay, expiring a minute from now, so it is still
            // valid when the loop uploads it.
            manager.store.getMessageDao().insert(
                DtnMessage(
                    id, NearbyManager.PUBLIC_CONVERSATION, manager.localId, NearbyManager.PUBLIC, "aviso", null, false, now, now,
                    now + 60_000, true, false, "PUBLIC_BROADCAST", 0, "UNVERIFIED", null, null, false, NearbyManager.PUBLIC,
                    "WAITING_FOR_RELAY", 8, 0, manager.localId, null, null, false, null,
                )
            )
        }
        val service = Robolectric.buildService(NearbyLifecycleService::class.java).create()
        // The skip is seen only through the service's log line under the tag CERCA_Service.
        waitMesh("the loop skips") { ShadowLog.getLogsForTag("CERCA_Service").any { "no validated internet" in it.msg } }
        assertFalse(inCloud(id))
        network(validated = true)
        waitMesh("the loop uploads") { inCloud(id) }
        // Destroying the service ends its loop before the next test.
        service.destroy()
    }
}
