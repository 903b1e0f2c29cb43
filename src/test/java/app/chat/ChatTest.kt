package app.chat

import android.app.Application
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.data.dtn.PeerInfo
import app.model.AppLanguage
import app.model.DeviceNode
import app.model.Language
import app.model.NodeMode
import app.nearby.NearbyManager
import app.nearby.NearbyManagerHolder
import app.nearby.PeerFlowMapper
import com.garrotia.cercamessenger.MainActivity
import com.garrotia.cercamessenger.data.local.CercaDatabase
import com.garrotia.cercamessenger.protocol.cerca.CercaEnvelope
import com.garrotia.cercamessenger.protocol.cerca.CercaMessagePayload
import com.garrotia.cercamessenger.protocol.cerca.CercaPayloadType
import com.google.android.gms.nearby.connection.Payload
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.SettingsConstants
import ui.permission.NearbyPermissions
import app.nearby.db
import app.nearby.waitMesh
import app.nearby.stopNodes

/** A = the running app; B = a second node with its own id and database, both on the Nearby stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val es = Language.ES.strings
    private val nodes = mutableListOf<NearbyManager>()

    @Before
    fun setUp() {
        AppLanguage.state.value = Language.ES
        shadowOf(app).grantPermissions(*NearbyPermissions.required)
        SettingsConstants.cloudSyncEnabled.value = false
    }

    @After
    fun tearDown() {
        stopNodes(nodes)
        SettingsConstants.cloudSyncEnabled.value = true
    }


    private fun waitUntil(what: String, condition: suspend () -> Boolean) = waitMesh(what, { rule.waitForIdle() }, condition)

    private fun shown(text: String, substring: Boolean = false) =
        rule.onAllNodes(hasText(text, substring), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    private fun node(text: String): SemanticsNodeInteraction = rule.onNodeWithText(text, useUnmergedTree = true)

    @Test
    fun chatWithANearbyPeer() {
        ActivityScenario.launch(MainActivity::class.java)
        val a = NearbyManagerHolder.get().also { nodes += it }
        val b = NearbyManager(app, CercaDatabase.inMemory(app), "node-b").also { nodes += it }
        db { a.startNearby(); b.startNearby() }

        rule.onNode(hasText(es.bottomNearby) and isSelectable()).performClick()
        waitUntil("B on A's nearby tab") { shown(b.localName) }
        node("Nearby now").assertExists()
        node(b.localName).performClick()
        node(es.chatDescription).assertExists()

        rule.onNode(hasSetTextAction()).performTextInput("hola B")
        rule.onNodeWithContentDescription("Enviar").performClick()
        waitUntil("A's message shown") { shown("hola B") }
        val cid = a.conversationIdFor(b.localId)
        waitUntil("B has one unread") {
            b.store.getMessageDao().conversations(b.localId).first().singleOrNull()?.unreadCount == 1
        }
        waitUntil("A's copy delivered") { shown("DELIVERED", substring = true) }

        // B reads the conversation: unread cleared.
        db { b.store.getMessageDao().markRead(System.currentTimeMillis(), cid, b.localId) }
        assertEquals(0, db { b.store.getMessageDao().conversations(b.localId).first().single().unreadCount })

        // A blank text sends nothing.
        rule.onNode(hasSetTextAction()).performTextInput("   ")
        rule.onNodeWithContentDescription("Enviar").performClick()
        rule.waitForIdle()
        assertEquals(1, db { a.store.getMessageDao().idsForConversation(cid) }.size)

        // Deleting empties the conversation and closes the chat; B's resend of the same id is refused.
        val sent = db { a.store.getMessageDao().idsForConversation(cid) }.single()
        rule.onNodeWithContentDescription(es.delete).performClick()
        waitUntil("A's conversation deleted and the chat closed") {
            a.store.getMessageDao().idsForConversation(cid).isEmpty() && !shown(es.chatDescription)
        }
        val copy = db { b.store.getMessageDao().findMessage(sent) }!!
        val resend = CercaMessagePayload(
            id = copy.id, conversationId = copy.conversationId, senderId = copy.senderId, destinationId = copy.destinationId,
            text = copy.text, timestamp = copy.timestamp, ttlExpiresAt = copy.ttlExpiresAt, crisisType = copy.crisisType,
            verificationStatus = copy.verificationStatus, destinationScope = copy.destinationScope, copiesLeft = 2,
            hopCount = 0, pathCsv = copy.pathCsv,
        )
        val envelope = b.json.encodeToString(CercaEnvelope.serializer(), CercaEnvelope(CercaPayloadType.MESSAGE, b.localId, 0, message = resend))
        b.connectionsClient.sendPayload(b.connectedEndpoints.single(), Payload.fromBytes(envelope.toByteArray()))
        val reply = db { b.sendDirectMessage(a.localId, null, "sigo aquí") }!!
        waitUntil("B's next message reaches A") { a.store.getMessageDao().findMessage(reply.id) != null }
        assertNull(db { a.store.getMessageDao().findMessage(sent) })

        // The conversations tab shows B's reply, unread, and opens the chat.
        rule.onNode(hasText(es.bottomChats) and isSelectable()).performClick()
        waitUntil("A's conversation row") { shown("sigo aquí") }
        node("1").assertExists()
        node("sigo aquí").performClick()
        waitUntil("opening the chat reads it") { a.store.getMessageDao().conversations(a.localId).first().single().unreadCount == 0 }
    }

    @Test
    fun nearbyListKeepsNamedPeersSeenInTheLastTwoMinutesOnce() {
        val self = NearbyManager(app, CercaDatabase.inMemory(app), "node-self")
        val now = System.currentTimeMillis()
        fun peer(id: String, name: String, nearby: Boolean, seenAgo: Long, mode: String = "VOLUNTEER") =
            PeerInfo(id, null, name, nearby, 0.5, 1.0, 0.9, true, mode, null, 0.0, 0.0, now - seenAgo)
        val out = mutableListOf<Any?>()
        db {
            PeerFlowMapper(FlowCollector { out += it }, self, 2).emit(
                listOf(
                    peer("node-self", "yo", true, 0), peer("node-x", " ", true, 0), peer("node-old", "viejo", false, 121_000),
                    peer("node-near", "cerca", true, 0), peer("node-near", "otra vez", true, 0),
                    peer("node-away", "fuera", false, 90_000, mode = "desconocido"),
                )
            )
        }
        val devices = out.single() as List<DeviceNode>
        assertEquals(
            listOf(Triple("cerca", "Nearby now", NodeMode.VOLUNTEER), Triple("fuera", "Seen 1 min ago", NodeMode.CITIZEN)),
            devices.map { Triple(it.displayName, it.lastSeenText, it.nodeMode) }
        )
    }
}
