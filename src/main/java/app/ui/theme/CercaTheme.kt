package app.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/** The app's Material 3 theme; screens read its typography (titleLarge, titleMedium). */
@Composable
fun CercaTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
