/*
 * Drives the real main activity under Robolectric through the contacts tab, end to end: reading
 * this device's own QR payload, rejecting text that is not a contact QR, saving, renaming and
 * searching a contact, sending it an encrypted message over an in-process mesh, and deleting it.
 * setUp forces Spanish and grants the nearby permissions before any launch, so the literal labels
 * match and the mesh can start. Every NearbyManager used is added to managers so tearDown stops
 * it.
 */
package app.contact

import android.app.Application
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.model.AppLanguage
import app.model.Language
import app.nearby.NearbyManager
import app.nearby.NearbyManagerHolder
import com.garrotia.cercamessenger.MainActivity
import com.garrotia.cercamessenger.data.local.CercaDatabase
import com.garrotia.cercamessenger.protocol.crypto.ContactQrPayload
import com.garrotia.cercamessenger.protocol.crypto.KeyManager
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.permission.NearbyPermissions
import app.nearby.db
import app.nearby.waitMesh

@RunWith(RobolectricTestRunner::class)
class ContactsScreenTest {
    /**
     * The empty rule launches nothing; the test starts MainActivity itself with ActivityScenario,
     * and the rule finds that activity's composition.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val es = Language.ES.strings
    /**
     * Holds both the holder's manager and the extra node; JUnit runs tearDown even after a failed
     * assertion, so both are stopped.
     */
    private val managers = mutableListOf<NearbyManager>()

    @Before
    fun setUp() {
        // Must be set before the activity launches, since every label matched below is a Spanish
        // literal.
        AppLanguage.state.value = Language.ES
        shadowOf(app).grantPermissions(*NearbyPermissions.required)
    }

    @After
    fun tearDown() = managers.forEach { it.stopNearby() }

    /**
     * Matches an editable node that also carries the label text, then scrolls to it so input
     * reaches it.
     */
    private fun field(label: String) = rule.onNode(hasSetTextAction() and hasText(label)).performScrollTo()
    private fun click(text: String) = rule.onNodeWithText(text).performScrollTo().performClick()
    /**
     * onAllNodesWithText tolerates zero or several matches, so shows returns false instead of
     * failing; waitFor polls it and throws after 5 seconds.
     */
    private fun shows(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    private fun waitFor(text: String) = rule.waitUntil(5_000) { shows(text) }

    @Test
    fun ownQrScanSaveRenameSearchEncryptedChatAndDelete() {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        // isSelectable limits the match to a selectable node, so other text with the same label is
        // not clicked.
        rule.onNode(hasText(es.bottomContacts) and isSelectable()).performClick()

        // Own QR: the image and its JSON, holding this node's id and public key.
        rule.onNodeWithContentDescription("Código QR").assertExists()
        // The text property is a list of segments, joined here into the single JSON string shown
        // on screen.
        val shown = rule.onNode(hasText("\"publicKeyPem\"", substring = true)).fetchSemanticsNode()
            .config[SemanticsProperties.Text].joinToString("") { it.text }
        val own = Json.decodeFromString(ContactQrPayload.serializer(), shown)
        // The QR's node id must equal the identity stored under node_id in the cerca_identity
        // preferences.
        assertEquals(app.getSharedPreferences("cerca_identity", 0).getString("node_id", null), own.nodeId)
        assertEquals(KeyManager().getPublicKeyPem(), own.publicKeyPem)
        val contactDao = NearbyManagerHolder.get().store.getContactDao()

        // Text that is not a contact QR saves nothing and says so.
        field("JSON del QR escaneado").performTextInput("hola, soy un mensaje")
        click("Leer QR")
        waitFor("No es un QR de contacto; no se guardó nada")
        // An empty query is used as "all contacts", so an empty list means nothing was stored.
        assertTrue(db { contactDao.searchContacts("") }.isEmpty())

        // Another instance's QR: its suggested name, then saved and listed.
        val other = ContactQrPayload("node-ana", "Ana Pérez", "rsa-main-2026-01", own.publicKeyPem)
        field("JSON del QR escaneado").performTextInput(Json.encodeToString(ContactQrPayload.serializer(), other))
        click("Leer QR")
        // Reading the QR prefills the editable name field with the payload's suggested name.
        rule.onNode(hasSetTextAction() and hasText("Ana Pérez")).assertExists()
        click("Guardar")
        waitFor("node-ana")

        // Renamed, then found by search under the new name only.
        rule.onNodeWithContentDescription("Renombrar").performScrollTo().performClick()
        field("Nuevo nombre").performTextReplacement("Marta Ruiz")
        click("Guardar")
        waitFor("Marta Ruiz")
        // Lower-case "ruiz" still finds "Marta Ruiz", so the search must ignore case.
        field("Buscar contacto").performTextInput("ruiz")
        waitFor("Marta Ruiz")
        // The old name no longer matches, so the list shows its empty state.
        field("Buscar contacto").performTextReplacement("Pérez")
        waitFor("Sin contactos")
        field("Buscar contacto").performTextReplacement("")
        waitFor("Marta Ruiz")

        // A tap opens the chat; a message to the contact travels encrypted and reads as plain text there.
        val a = NearbyManagerHolder.get().also { managers += it }
        val b = NearbyManager(app, CercaDatabase.inMemory(app), "node-ana").also { managers += it }
        db { a.startNearby(); b.startNearby() }
        // A peer counts as seen only once its row has an endpoint id.
        fun NearbyManager.sees(id: String) = db { store.getPeerDao().all().any { it.nodeId == id && it.endpointId != null } }
        // Both directions must be seen before the chat opens.
        waitMesh("the nodes meet") { a.sees(b.localId) && b.sees(a.localId) }
        click("Marta Ruiz")
        rule.onNodeWithText(es.chatDescription).assertExists()
        rule.onNode(hasSetTextAction()).performTextInput("hola Marta")
        rule.onNodeWithContentDescription("Enviar").performClick()
        // The test expects node b to file the message under the same conversation id that a
        // derives for node-ana.
        val conversation = a.conversationIdFor("node-ana")
        waitMesh("the contact receives it") { db { b.store.getMessageDao().idsForConversation(conversation) }.isNotEmpty() }
        // single() fails if the contact received no message or more than one.
        val id = db { b.store.getMessageDao().idsForConversation(conversation) }.single()
        val sent = db { a.store.getMessageDao().findMessage(id) }!!
        assertTrue(sent.isEncrypted)
        assertFalse(sent.encryptedBodyJson!!.contains("hola"))
        val received = db { b.store.getMessageDao().findMessage(id) }!!
        // Pairs compare both things at once: the ciphertext arrived unchanged and b's text is the
        // decrypted plain text.
        assertEquals(sent.encryptedBodyJson to "hola Marta", received.encryptedBodyJson to received.text)

        // Back on the contacts tab, deleting removes it from the list and the database.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.onNodeWithContentDescription(es.delete).performScrollTo().performClick()
        rule.waitUntil(5_000) { !shows("node-ana") }
        assertTrue(db { contactDao.searchContacts("") }.isEmpty())
    }
}
