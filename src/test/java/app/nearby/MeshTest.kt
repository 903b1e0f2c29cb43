/*
 * Runs three NearbyManager nodes, each with its own database and node id, over the in-process
 * Nearby medium with cloud sync off, so messages move only peer to peer. The first test covers
 * direct delivery with an ack, carrying through a middle node with copies split, expiry and the
 * ack coming back later. The second sends raw bytes and checks which payloads a node refuses. The
 * third checks that the lifecycle service runs in the foreground and starts advertising and
 * discovery. Every node made goes into nodes, so tearDown can take it off the air and restore
 * cloud sync.
 */
package app.nearby

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.data.dtn.DtnMessage
import com.garrotia.cercamessenger.data.local.CercaDatabase
import com.garrotia.cercamessenger.protocol.cerca.CercaEnvelope
import com.garrotia.cercamessenger.protocol.cerca.CercaMessagePayload
import com.garrotia.cercamessenger.protocol.cerca.CercaPayloadType
import com.garrotia.cercamessenger.protocol.nearby.NearbyLifecycleService
import com.google.android.gms.nearby.connection.Payload
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.SettingsConstants
import ui.permission.NearbyPermissions

/** Three app instances (own node id, own database) on the Nearby stand-in. */
@RunWith(RobolectricTestRunner::class)
class MeshTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val nodes = mutableListOf<NearbyManager>()

    @Before
    fun setUp() {
        // Without these grants the nodes would not be allowed to start Nearby.
        shadowOf(app).grantPermissions(*NearbyPermissions.required)
        SettingsConstants.cloudSyncEnabled.value = false
    }

    @After
    fun tearDown() {
        stopNodes(nodes)
        SettingsConstants.cloudSyncEnabled.value = true
    }

    private fun node(id: String) = NearbyManager(app, CercaDatabase.inMemory(app), id).also { nodes += it }



    private suspend fun NearbyManager.row(id: String) = store.getMessageDao().findMessage(id)
    /**
     * A peer counts as seen only while its row is nearby and has an endpoint id, that is, while a
     * connection to it is known.
     */
    private suspend fun NearbyManager.sees(other: NearbyManager) =
        store.getPeerDao().all().any { it.nodeId == other.localId && it.isNearby && it.endpointId != null }

    /**
     * Both nodes start, and the call returns only when each side has the other as a connected
     * peer, failing after 20 s.
     */
    private fun connect(a: NearbyManager, b: NearbyManager) {
        db { a.startNearby(); b.startNearby() }
        waitMesh("${a.localId} and ${b.localId} meet") { a.sees(b) && b.sees(a) }
    }

    /**
     * A public message as another node would send it: two copies left, no hops yet and a path
     * holding only the sender.
     */
    private fun payload(id: String, from: String) = CercaMessagePayload(
        id = id, conversationId = NearbyManager.PUBLIC_CONVERSATION, senderId = from, destinationId = NearbyManager.PUBLIC,
        text = "aviso", timestamp = System.currentTimeMillis(), ttlExpiresAt = System.currentTimeMillis() + 60_000,
        crisisType = "PUBLIC_BROADCAST", verificationStatus = "UNVERIFIED", destinationScope = NearbyManager.PUBLIC,
        copiesLeft = 2, hopCount = 0, pathCsv = from,
    )

    @Test
    fun directAndCarriedMessagesCrossTheMesh() {
        val a = node("node-A")
        val b = node("node-B")
        val c = node("node-C")
        val now = System.currentTimeMillis()
        // Its expiry is one millisecond in the past, so it is already expired when inserted before
        // A ever connects.
        val expired = DtnMessage(
            "msg-expired", a.conversationIdFor(b.localId), a.localId, b.localId, "tarde", null, false, now - 10_000, now - 10_000,
            now - 1, true, false, "DIRECT_CONTACT", 0, "UNVERIFIED", null, null, false, "DIRECT_CONTACT", "WAITING_FOR_RELAY",
            8, 0, a.localId, null, null, false, null,
        )
        db { a.store.getMessageDao().insert(expired) }
        connect(a, b)

        // Direct: stored once at B, DELIVERED at A when B's ack arrives.
        val direct = db { a.sendDirectMessage(b.localId, "B", "hola B") }!!
        waitMesh("A's direct message DELIVERED") { a.row(direct.id)?.status == "DELIVERED" }
        val atB = db { b.row(direct.id) }!!
        assertEquals("hola B" to "DELIVERED", atB.text to atB.status)
        // Both ends compute the same conversation id for the pair, whichever side asks.
        assertEquals(a.conversationIdFor(b.localId), b.conversationIdFor(a.localId))
        // One row for the conversation shows the direct message was stored once at B.
        assertEquals(listOf(direct.id), db { b.store.getMessageDao().idsForConversation(atB.conversationId) })

        // For C while only B is near: B carries half the copies, one hop further.
        val carried = db { a.sendDirectMessage(c.localId, "C", "hola C") }!!
        waitMesh("B carries A's message") { b.row(carried.id) != null }
        val carriedAtB = db { b.row(carried.id) }!!
        // A had 8 copies and handed half: B holds 4 after one hop, and A keeps the other 4 as
        // checked below.
        assertEquals(listOf(1, 4), listOf(carriedAtB.hopCount, carriedAtB.copiesLeft))
        assertEquals("node-A,node-B" to "WAITING_FOR_RELAY", carriedAtB.pathCsv to carriedAtB.status)
        waitMesh("A keeps the other half") { a.row(carried.id)?.copiesLeft == 4 }

        // Expired: never forwarded, EXPIRED after the sweep.
        db { a.drainQueue() }
        assertEquals("EXPIRED", db { a.row(expired.id) }!!.status)
        assertNull(db { b.row(expired.id) })

        // B meets C: delivered there, B's copy dropped on C's ack; A learns it when it meets B again.
        a.stopNearby()
        waitMesh("B sees A gone") { !b.sees(a) }
        connect(b, c)
        waitMesh("C receives A's message") { c.row(carried.id)?.status == "DELIVERED" }
        val atC = db { c.row(carried.id) }!!
        assertEquals("hola C" to 2, atC.text to atC.hopCount)
        assertEquals("node-A,node-B,node-C", atC.pathCsv)
        waitMesh("B drops its copy") { b.row(carried.id) == null }
        // C's ack reached B only, so A still waits until it meets B again.
        assertEquals("WAITING_FOR_RELAY", db { a.row(carried.id) }!!.status)
        db { a.startNearby() }
        waitMesh("A's copy DELIVERED") { a.row(carried.id)?.status == "DELIVERED" }
    }

    @Test
    fun refusedPayloads() {
        val a = node("node-A")
        val b = node("node-B")
        connect(a, b)
        val toB = a.connectedEndpoints.single()
        // Writes bytes straight to B's endpoint, so B's input checks run without A's own send
        // path.
        fun send(text: String) = a.connectionsClient.sendPayload(toB, Payload.fromBytes(text.toByteArray()))
        fun envelope(p: CercaMessagePayload) =
            a.json.encodeToString(CercaEnvelope.serializer(), CercaEnvelope(CercaPayloadType.MESSAGE, a.localId, 0, message = p))

        // B never had msg-gone; removing it leaves a mark that makes B refuse that id when it
        // arrives.
        db { b.removeItem("msg-gone") }
        // Refused in turn are bytes that are not an envelope, a removed id and an expiry of 1 ms
        // after the epoch, long past. Payloads arrive in send order, so once msg-ok is stored the
        // three before it have been handled.
        send("not an envelope")
        send(envelope(payload("msg-gone", a.localId)))
        send(envelope(payload("msg-old", a.localId).copy(ttlExpiresAt = 1)))
        send(envelope(payload("msg-ok", a.localId)))
        waitMesh("the valid message is stored") { b.row("msg-ok") != null }
        assertNull(db { b.row("msg-gone") })
        assertNull(db { b.row("msg-old") })
        // Stored once: the same id again leaves the carried copy as it was.
        send(envelope(payload("msg-ok", a.localId).copy(copiesLeft = 7, text = "otro")))
        send(envelope(payload("msg-last", a.localId)))
        waitMesh("the next message is stored") { b.row("msg-last") != null }
        val ok = db { b.row("msg-ok") }!!
        // Text and copies are those of the first copy, so the later one did not overwrite the row.
        assertEquals("aviso" to 2, ok.text to ok.copiesLeft)
    }

    @Test
    fun serviceRunsInForegroundWithNearbyOn() {
        // Creating the service puts it in the foreground with a notification.
        val controller = Robolectric.buildService(NearbyLifecycleService::class.java).create()
        assertNotNull(shadowOf(controller.get()).lastForegroundNotification)
        val manager = NearbyManagerHolder.get()
        // Added so tearDown also stops the holder's manager.
        nodes += manager
        waitMesh("advertising and discovering") { manager.advertising && manager.discovering }
        controller.destroy()
        // Destroying the service turns off both advertising and discovery.
        assertFalse(manager.advertising || manager.discovering)
    }
}
