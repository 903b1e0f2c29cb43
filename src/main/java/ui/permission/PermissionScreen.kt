package ui.permission

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.model.AppLanguage
import runtime.asScoped
import runtime.compose

/** Asks the system for the Nearby permissions again; the gate provides it. */
val LocalPermissionRequest = staticCompositionLocalOf<() -> Unit> { {} }

/** Shown by the gate while a Nearby permission is missing. */
@Composable
fun PermissionScreen() {
    val context = LocalContext.current
    val request = LocalPermissionRequest.current
    val strings = AppLanguage.strings
    Surface(Modifier.fillMaxSize()) {
        Column(
            Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(strings.permissionsText, style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Center)
            Button(onClick = request, content = asScoped<RowScope>(ComposableBlocks.primary))
            OutlinedButton(onClick = { OpenSettingsAction(context, 0).invoke() }, content = asScoped<RowScope>(ComposableBlocks.secondary))
            OutlinedButton(onClick = { OpenSettingsAction(context, 1).invoke() }, content = asScoped<RowScope>(ComposableBlocks.tertiary))
        }
    }
}

/** Entry point for explicit-composer callers. */
fun PermissionScreen(changed: Int, composer: Composer) {
    composer.compose { PermissionScreen() }
}
