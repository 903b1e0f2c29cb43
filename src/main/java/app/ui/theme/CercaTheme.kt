/*
 * Wraps screens in MaterialTheme with its default colours and typography. A second overload adapts
 * an explicit-composer content block into that composable theme.
 */
package app.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import runtime.asComposable
import runtime.compose

/** The app's Material 3 theme; screens read its typography (titleLarge, titleMedium). */
@Composable
fun CercaTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}

/** Entry point for explicit-composer callers: [content] is an explicit-composer block. */
fun CercaTheme(content: Any, composer: Composer, changed: Int) {
    composer.compose { CercaTheme(asComposable(content)) }
}
