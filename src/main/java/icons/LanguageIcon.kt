package icons

import androidx.compose.ui.graphics.vector.ImageVector

/** The cached Icons.Filled.Language (built by its first user). */
object LanguageIcon {
    @JvmField
    var cached: ImageVector? = null
}
