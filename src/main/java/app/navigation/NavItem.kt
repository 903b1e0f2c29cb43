/*
 * Defines the bottom-bar tabs. Declaration order is bar order, and each entry carries its route
 * string and icon. label picks the tab text from whichever UiStrings the caller passes, so the
 * caller decides which language applies. The when in label is exhaustive, so a new tab does not
 * compile without a label.
 */
package app.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.Contacts
import androidx.compose.material.icons.filled.Sensors
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Warning
import androidx.compose.ui.graphics.vector.ImageVector
import app.model.UiStrings

/** The six tabs of the bottom bar, in order, each with its route in the navigation graph. */
enum class NavItem(val route: String, val icon: ImageVector) {
    CRISIS("crisis", Icons.Filled.Warning),
    CONVERSATIONS("conversations", Icons.AutoMirrored.Filled.Chat),
    NEARBY("nearby", Icons.Filled.Sensors),
    GUIDE("guide", Icons.AutoMirrored.Filled.MenuBook),
    CONTACTS("contacts", Icons.Filled.Contacts),
    SETTINGS("settings", Icons.Filled.Settings);

    fun label(strings: UiStrings): String = when (this) {
        CRISIS -> strings.bottomCrisis
        CONVERSATIONS -> strings.bottomChats
        NEARBY -> strings.bottomNearby
        GUIDE -> strings.bottomGuide
        CONTACTS -> strings.bottomContacts
        SETTINGS -> strings.bottomSettings
    }
}
