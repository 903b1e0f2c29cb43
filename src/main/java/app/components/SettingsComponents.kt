/*
 * Gives the settings code a list item builder that takes the composer explicitly. It runs a
 * Material ListItem inside composer.compose.
 */
package app.components

import runtime.compose
import androidx.compose.runtime.Composer
import androidx.compose.foundation.clickable
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier

/** Shared settings composables with the explicit-composer entry points the settings code calls. */
object SettingsComponents {
    /**
     * A settings item: [title] over [subtitle] with [hint] above them; a tap runs [onPrimary], and
     * the trailing [value] button runs [onSecondary].
     */
    @JvmStatic
    fun SettingsItem(
        title: String,
        subtitle: String,
        value: String,
        hint: String,
        onPrimary: () -> Any?,
        onSecondary: () -> Any?,
        composer: Composer,
        changed: Int,
    ) {
        // A tap anywhere on the row runs onPrimary. A tap on the trailing TextButton is taken by
        // the button and runs onSecondary instead. Both callbacks' return values are discarded.
        composer.compose {
            ListItem(
                headlineContent = { Text(title) },
                modifier = Modifier.clickable { onPrimary() },
                overlineContent = { Text(hint) },
                supportingContent = { Text(subtitle) },
                trailingContent = { TextButton(onClick = { onSecondary() }) { Text(value) } },
            )
        }
    }
}
