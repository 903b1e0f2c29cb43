/*
 * Shows the guide tab as a single InfoSection with the localised title and body. It fills the
 * screen inside the scaffold padding and scrolls vertically with a further 16 dp inset.
 */
package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.AppLanguage
import info.InfoSection

/** The guide tab: static usage text. */
@Composable
fun GuideScreen(padding: PaddingValues) {
    val strings = AppLanguage.strings
    InfoSection(
        strings.guideTitle,
        strings.guideBody,
        Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
    )
}
