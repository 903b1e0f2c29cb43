package info

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import runtime.compose
import androidx.compose.runtime.Composer

/** A titled block of text. */
@Composable
fun InfoSection(title: String, text: String, modifier: Modifier = Modifier) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
        Text(text, style = MaterialTheme.typography.bodyMedium)
    }
}

/** Entry point for explicit-composer callers; a null [modifier] means the default one. */
fun InfoSection(title: String, text: String, modifier: Modifier?, composer: Composer, changed: Int) {
    composer.compose { InfoSection(title, text, modifier ?: Modifier) }
}
