/*
 * A Context-bound click action. Kind 8 switches the app language in shared state at once and
 * writes the choice to settings in the background. Any other kind does nothing.
 */
package app.actions

import android.content.Context
import app.model.AppLanguage
import app.model.Language
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import settings.SettingsStore

// Outlives the screen, so a stored choice is not cut short when the tab or the activity goes away.
private val storeScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

/**
 * Click actions that need a Context, chosen by [kind]. Kind 8 applies a language: the shared
 * [AppLanguage.state] switches every screen at once, and the choice is stored for the next start.
 */
class ContextAction(val kind: Int, val context: Context, val value: Language) : () -> Unit {
    override fun invoke() {
        when (kind) {
            8 -> {
                // Set before the write is launched, so the screens switch without waiting for the
                // disk.
                AppLanguage.state.value = value
                // Runs on the IO dispatcher of storeScope. SupervisorJob keeps one failed write
                // from cancelling later ones.
                storeScope.launch { SettingsStore.saveLanguage(context.applicationContext, value.name) }
            }
        }
    }
}
