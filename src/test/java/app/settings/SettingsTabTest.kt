/*
 * Drives the settings tab inside MainActivity through Compose semantics. It checks that the
 * language, heartbeat, cloud sync and node mode choices reach both the cerca_settings preferences
 * and the in-memory SettingsConstants, that English survives a restart, and that sync, delete with
 * confirmation and the about text work. The rule chain grants permissions before the activity
 * starts. After each test the language goes back to Spanish, because AppLanguage.state is shared
 * by the whole process.
 */
package app.settings

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import app.model.AppLanguage
import app.model.Language
import app.model.NodeMode
import app.nearby.NearbyManagerHolder
import com.garrotia.cercamessenger.MainActivity
import com.garrotia.cercamessenger.grantedFirst
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import settings.SettingsConstants
import settings.SettingsStore

@RunWith(RobolectricTestRunner::class)
class SettingsTabTest {
    private val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = grantedFirst(rule)

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The preferences file the settings are stored in, read here to check what was written.
     */
    private val prefs get() = app.getSharedPreferences("cerca_settings", 0)
    /**
     * A getter, so the labels follow whatever language is current when a test reads them.
     */
    private val strings get() = AppLanguage.strings

    @After
    fun spanishAgain() {
        AppLanguage.state.value = Language.ES
    }

    private fun openSettings() = rule.onNodeWithText(strings.bottomSettings).performClick()

    // Scrolls the settings list until a node matching [matcher] is there.
    private fun show(matcher: SemanticsMatcher): SemanticsNodeInteraction {
        // performScrollToNode throws while the list or the node is not there yet; runCatching
        // turns that into a retry, for up to 5 s.
        rule.waitUntil(5_000) { runCatching { rule.onNode(hasScrollToNodeAction()).performScrollToNode(matcher) }.isSuccess }
        return rule.onNode(matcher)
    }
    private fun waitFor(text: String, shown: Boolean = true) = rule.waitUntil(5_000) {
        // With shown = false this waits for the text to disappear, for example when a dialog
        // closes.
        rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() == shown
    }
    /**
     * Idles inside the wait so that a toast posted by pending work has a chance to appear.
     */
    private fun waitToast(text: String) = rule.waitUntil(10_000) { rule.waitForIdle(); ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun englishSwitchesLabelsAndSurvivesRestart() {
        openSettings()
        show(hasText("English") and hasClickAction()).performClick()
        rule.waitForIdle()
        rule.onNodeWithText(Language.EN.strings.bottomSettings).assertExists()
        rule.onNodeWithText(Language.EN.strings.language).assertExists()
        // The stored language is written in the background, so the test waits until it reads back
        // "EN".
        rule.waitUntil(5_000) { runBlocking { SettingsStore.readLanguage(app) } == "EN" }

        // A new start reads the stored choice, not the one in memory.
        AppLanguage.state.value = Language.ES
        // Recreating the activity runs its start again, which must load the stored EN over the ES
        // just put in memory.
        rule.activityRule.scenario.recreate()
        rule.waitForIdle()
        assertEquals(Language.EN, AppLanguage.state.value)
        rule.onNodeWithText(Language.EN.strings.bottomSettings).assertExists()
    }

    @Test
    fun heartbeatCloudSyncAndNodeModeAreStored() {
        openSettings()
        show(hasText("Frecuencia de búsqueda"))
        // The first 30s chip is the heartbeat one; both the preference and SettingsConstants must
        // hold 30 at once.
        rule.onAllNodes(hasText("30s") and hasClickAction()).onFirst().performClick()
        assertEquals(30, prefs.getInt("heartbeat_seconds", -1))
        assertEquals(30, SettingsConstants.heartbeatSeconds.value)

        // Off: the notice shows and the chips wait; on again, 5 s warns about battery.
        show(hasText("Sincronización en la nube"))
        // The first toggle on screen at this point is the cloud sync switch.
        rule.onAllNodes(isToggleable()).onFirst().performClick()
        assertEquals(false, prefs.getBoolean("cloud_sync_enabled", true))
        assertEquals(false, SettingsConstants.cloudSyncEnabled.value)
        show(hasText("Los mensajes no se subirán ni descargarán desde Firebase hasta reactivar esta opción."))
        show(hasText("Sincronización en la nube"))
        rule.onAllNodes(isToggleable()).onFirst().performClick()
        show(hasText("Frecuencia de cloud sync", substring = true))
        // The last 5s chip is the cloud sync one, since the heartbeat chips come first.
        rule.onAllNodes(hasText("5s") and hasClickAction()).onLast().performClick()
        show(hasText("5s es ideal para pruebas o demos, pero puede consumir más batería y datos."))
        assertEquals(5, prefs.getInt("cloud_sync_seconds", -1))
        assertEquals(5, SettingsConstants.cloudSyncSeconds.value)

        show(hasText(NodeMode.VOLUNTEER.name)).performClick()
        // The node mode is written in the background, so the test waits for the preference before
        // reading the holder's manager.
        rule.waitUntil(5_000) { prefs.getString("node_mode", null) == "VOLUNTEER" }
        assertEquals(NodeMode.VOLUNTEER, NearbyManagerHolder.get().nodeMode)
    }

    @Test
    fun syncNowDeleteMessagesAfterConfirmAndAbout() {
        val manager = NearbyManagerHolder.get()
        // Reads the current public broadcasts of the manager's database each time it is called.
        val stored = { runBlocking { manager.store.getMessageDao().publicBroadcasts("public-broadcast").first() } }
        runBlocking { manager.sendPublicBroadcast("Punto de agua en la plaza", null, null, true) }
        assertEquals(1, stored().size)
        openSettings()

        show(hasText(strings.sync) and hasClickAction()).performClick()
        waitToast(strings.firebaseSyncRequested)

        // The first delete button is the messages row; cancel keeps them, confirm deletes them.
        show(hasText(strings.deleteLocalMessages))
        rule.onAllNodes(hasText(strings.delete) and hasClickAction()).onFirst().performClick()
        rule.onNodeWithText(strings.deleteMessagesDialogBody).assertExists()
        rule.onNodeWithText(strings.cancel).performClick()
        waitFor(strings.deleteMessagesDialogBody, shown = false)
        assertEquals(1, stored().size)
        // Opens the dialog again, and this time confirms.
        rule.onAllNodes(hasText(strings.delete) and hasClickAction()).onFirst().performClick()
        rule.onNodeWithText(strings.yesDelete).performClick()
        waitToast("Mensajes locales borrados.")
        assertTrue(stored().isEmpty())

        show(hasText("About"))
        show(hasText("Proyecto elaborado por estudiantes de la UNIEJEMPLO. Prototipo funcional. Versión 0.4.4"))
    }
}
