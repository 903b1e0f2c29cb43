package app.broadcast

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import app.data.dtn.DtnMessage
import app.model.AppLanguage
import app.nearby.NearbyManagerHolder
import com.garrotia.cercamessenger.MainActivity
import com.garrotia.cercamessenger.grantedFirst
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.Category
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A tall screen, so the report card (one list item) fits whole and its button takes clicks.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class CrisisTabTest {
    private val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = grantedFirst(rule)

    private val strings get() = AppLanguage.strings
    private val dao get() = NearbyManagerHolder.get().store.getMessageDao()

    // Scrolls the tab's list until a node matching [matcher] shows (waiting for it to be listed).
    private fun show(matcher: SemanticsMatcher): SemanticsNodeInteraction {
        rule.waitUntil(5_000) { runCatching { rule.onNode(hasScrollToNodeAction()).performScrollToNode(matcher) }.isSuccess }
        return rule.onNode(matcher)
    }
    private fun type(label: String, text: String) = show(hasSetTextAction() and hasText(label)).performTextInput(text)
    private fun fieldText(label: String) =
        rule.onNode(hasSetTextAction() and hasText(label)).fetchSemanticsNode().config[SemanticsProperties.EditableText].text
    private fun waitFor(what: String, shown: Boolean = true) = rule.waitUntil(5_000) {
        rule.onAllNodes(hasText(what)).fetchSemanticsNodes().isNotEmpty() == shown
    }
    private fun reports(): List<DtnMessage> = runBlocking { dao.crisisReports().first() }
    private fun sendReport(people: String, details: String): DtnMessage {
        type(strings.peopleAffected, people)
        type(strings.details, details)
        show(hasText(strings.createCrisisReport) and hasClickAction()).performClick()
        rule.waitUntil(5_000) { reports().any { it.text == details } }
        return reports().first { it.text == details }
    }

    @Test
    fun reportIsStoredAsEmergencyFormClearsAndReportIsListed() {
        rule.onNodeWithText(strings.bottomCrisis).performClick()
        show(hasText(Category.FIRE.label) and hasClickAction()).performClick()
        type(strings.approximateLocation, "Plaza Mayor")
        rule.onNode(isToggleable()).performScrollTo().performClick()
        val sent = sendReport("12", "Humo en el tercer piso")
        assertTrue(sent.isEmergency)
        assertEquals(listOf("FIRE", 5, "Plaza Mayor", 12, true), listOf(sent.crisisType, sent.crisisPriority, sent.approximateLocation, sent.peopleAffected, sent.requiresResponse))

        // Form cleared, report listed among the carried reports.
        rule.waitForIdle()
        assertEquals("", fieldText(strings.details))
        assertEquals("", fieldText(strings.peopleAffected))
        show(hasText("Humo en el tercer piso"))

        // A count typed as a word is stored as unknown.
        assertNull(sendReport("doce", "Calle cortada").peopleAffected)
    }

    @Test
    fun publicBroadcastListedNewestFirstThenDeletedOneAndAll() {
        rule.onNodeWithText(strings.bottomCrisis).performClick()
        for (text in listOf("Agua en el polideportivo", "Refugio abierto en la escuela")) {
            type(strings.publicBroadcast, text)
            type(strings.baseCopies, "mucho")
            show(hasText(strings.createPublicBroadcast) and hasClickAction()).performClick()
            rule.waitUntil(5_000) { rule.onAllNodes(hasText(text) and hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
        }
        val stored = runBlocking { dao.publicBroadcasts("public-broadcast").first() }
        assertEquals(listOf("Refugio abierto en la escuela", "Agua en el polideportivo"), stored.map { it.text })

        // Newest first, with its time.
        show(hasText("Agua en el polideportivo"))
        val top = { t: String -> rule.onNode(hasText(t)).fetchSemanticsNode().boundsInRoot.top }
        assertTrue(top("Refugio abierto en la escuela") < top("Agua en el polideportivo"))
        waitFor(SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(stored[0].timestamp)))

        // Delete one (the newest card's button), then delete all, which is then disabled.
        rule.onAllNodes(hasText("Eliminar") and hasClickAction())[0].performClick()
        waitFor("Refugio abierto en la escuela", shown = false)
        rule.onNode(hasText("Agua en el polideportivo")).assertExists()
        show(hasText("Eliminar todos")).performClick()
        waitFor("Agua en el polideportivo", shown = false)
        rule.onNode(hasText("Eliminar todos") and hasClickAction()).assertIsNotEnabled()
        assertTrue(runBlocking { dao.publicBroadcasts("public-broadcast").first() }.isEmpty())
    }
}
