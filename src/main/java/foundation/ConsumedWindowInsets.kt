package foundation

import androidx.compose.foundation.layout.WindowInsets
import modifier.ProvidableModifierLocal

/** ModifierLocalConsumedWindowInsets (default: no insets). */
object ConsumedWindowInsets {
    @JvmField
    val modifierLocal: ProvidableModifierLocal = ProvidableModifierLocal { WindowInsets(0, 0, 0, 0) }
}
