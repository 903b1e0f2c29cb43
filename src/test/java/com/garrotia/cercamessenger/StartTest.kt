/*
 * Launches MainActivity in three states. With no permissions, the gate shows, requests exactly the
 * required set, its buttons open the system settings screens, and the tabs appear once access is
 * granted. With permissions granted, the lifecycle service is started and every tab opens. With
 * English stored, the tab labels are English. Spanish is set before each test because the language
 * state is shared by the process.
 */
package com.garrotia.cercamessenger

import android.app.Application
import android.content.Context
import android.provider.Settings
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.model.AppLanguage
import app.model.Language
import app.navigation.NavItem
import com.garrotia.cercamessenger.protocol.nearby.NearbyLifecycleService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.SettingsConstants
import settings.SettingsStore
import ui.permission.NearbyPermissions

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val es = Language.ES.strings

    @Before
    fun spanish() {
        AppLanguage.state.value = Language.ES
    }

    private fun tab(label: String) = rule.onNode(hasText(label) and isSelectable())

    @Test
    fun gateAsksForPermissionsAndOpensAppRootOnceGranted() {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.onNodeWithText(es.permissionsText).assertIsDisplayed()
        scenario.onActivity { assertArrayEquals(NearbyPermissions.required, shadowOf(it).lastRequestedPermission.requestedPermissions) }
        // Each pair is a button label and the Settings intent action it must start.
        for ((label, action) in listOf(es.settings to Settings.ACTION_APPLICATION_DETAILS_SETTINGS, es.location to Settings.ACTION_LOCATION_SOURCE_SETTINGS)) {
            rule.onNodeWithText(label).performClick()
            scenario.onActivity { assertEquals(action, shadowOf(it).nextStartedActivity.action) }
        }
        rule.onNodeWithText(es.grantPermissions).performClick()
        // After the grant, the activity is paused and resumed, and the tabs then appear in place
        // of the gate.
        shadowOf(app).grantPermissions(*NearbyPermissions.required)
        scenario.moveToState(Lifecycle.State.STARTED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        tab(es.bottomCrisis).assertIsDisplayed()
    }

    @Test
    fun grantedStartsServiceAndEveryTabOpensItsScreen() {
        shadowOf(app).grantPermissions(*NearbyPermissions.required)
        // A stored heartbeat of 7 does not end up in SettingsConstants at start: the value stays
        // 15.
        app.getSharedPreferences("cerca_settings", Context.MODE_PRIVATE).edit().putInt("heartbeat_seconds", 7).commit()
        ActivityScenario.launch(MainActivity::class.java)
        rule.waitForIdle()
        assertEquals(15, SettingsConstants.heartbeatSeconds.value)
        val started = shadowOf(app).nextStartedService
        assertEquals(NearbyLifecycleService::class.java.name, started.component?.className)
        // Builds the service from the same intent the activity sent and runs create and a start
        // command, after which it is in the foreground.
        val service = Robolectric.buildService(NearbyLifecycleService::class.java, started).create().startCommand(0, 1)
        assertNotNull(shadowOf(service.get()).lastForegroundNotification)
        service.destroy()
        tab(es.bottomCrisis).assertIsSelected()
        // Reversed, so the crisis tab, first and already selected, is clicked last; each click
        // must select its own tab.
        for (item in NavItem.entries.reversed()) {
            tab(item.label(es)).performClick().assertIsSelected()
            if (item == NavItem.GUIDE) rule.onNodeWithText(es.guideTitle).assertIsDisplayed()
        }
    }

    @Test
    fun storedEnglishShowsEnglishLabels() {
        shadowOf(app).grantPermissions(*NearbyPermissions.required)
        runBlocking { SettingsStore.saveLanguage(app, Language.EN.name) }
        try {
            ActivityScenario.launch(MainActivity::class.java)
            for (item in NavItem.entries) tab(item.label(Language.EN.strings)).assertIsDisplayed()
        } finally {
            runBlocking { SettingsStore.saveLanguage(app, Language.ES.name) }
        }
    }
}
