/*
 * Prepares app-wide state, then shows the Compose UI. On creation it sets up the nearby holder
 * with the application context and copies the heartbeat and cloud sync preferences into the shared
 * SettingsConstants values. It then reads any saved language and only after that sets the content,
 * so the first composition already sees the loaded settings.
 */
package com.garrotia.cercamessenger

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.model.AppLanguage
import app.model.Language
import kotlinx.coroutines.runBlocking
import runtime.asComposable
import ui.permission.MainScreenContent
import app.nearby.NearbyManagerHolder
import settings.SettingsConstants
import settings.SettingsStore

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NearbyManagerHolder.initialize(applicationContext)
        // Defaults desde SharedPreferences. Si el valor guardado no está
        // entre las opciones permitidas se usan 15 s.
        val prefs = applicationContext.getSharedPreferences("cerca_settings", Context.MODE_PRIVATE)
        // When the key is missing, the default 5 goes through the same option check and is kept
        // only if heartbeatOptions contains it.
        val heartbeat = prefs.getInt("heartbeat_seconds", 5).takeIf { it in SettingsConstants.heartbeatOptions } ?: 15
        val cloudEnabled = prefs.getBoolean("cloud_sync_enabled", true)
        val cloudSeconds = prefs.getInt("cloud_sync_seconds", 15).takeIf { it in SettingsConstants.cloudSyncOptions } ?: 15
        SettingsConstants.heartbeatSeconds.value = heartbeat
        SettingsConstants.cloudSyncEnabled.value = cloudEnabled
        SettingsConstants.cloudSyncSeconds.value = cloudSeconds
        // runBlocking holds the main thread until the read finishes; a null result leaves
        // AppLanguage unchanged, and Language.valueOf throws IllegalArgumentException for a stored
        // string that matches no enum constant name.
        runBlocking { SettingsStore.readLanguage(applicationContext) }?.let { AppLanguage.state.value = Language.valueOf(it) }
        setContent {
            asComposable(MainScreenContent(this@MainActivity, 2))()
        }
    }
}
