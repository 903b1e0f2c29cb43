package androidx.compose.material3

import runtime.compose
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Switch; R8 dropped the mask: only checked, onCheckedChange and a given modifier count. */
object a_2 {
    @JvmStatic
    fun a(
        checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier?, thumbContent: Any?, enabled: Boolean,
        colors: SwitchColors?, interactionSource: MutableInteractionSource?, composer: Composer, changed: Int,
    ) {
        composer.compose { Switch(checked = checked, onCheckedChange = onCheckedChange, modifier = modifier ?: Modifier) }
    }
}
