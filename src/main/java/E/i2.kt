package E

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

/** R8's Typography: g = titleLarge, h = titleMedium. */
class i2(typography: Typography) {
    @JvmField
    val g: TextStyle = typography.titleLarge

    @JvmField
    val h: TextStyle = typography.titleMedium
}
