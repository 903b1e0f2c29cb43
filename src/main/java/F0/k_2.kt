package F0

import androidx.compose.ui.text.font.FontWeight

/** FontWeight.Companion: e = SemiBold (titles). */
object k_2 {
    @JvmField
    val e: FontWeight = FontWeight.SemiBold
}
