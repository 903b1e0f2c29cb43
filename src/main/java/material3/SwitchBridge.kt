/*
 * Forwards an explicit-composer call to Material 3 Switch. A null onCheckedChange is passed on as
 * is, which Switch treats as a switch the user cannot toggle. A null modifier becomes the empty
 * Modifier.
 */
package material3

import runtime.compose
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Switch; no default mask: only checked, onCheckedChange and a given modifier count. */
object SwitchBridge {
    @JvmStatic
    fun switch(
        checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier?, thumbContent: Any?, enabled: Boolean,
        colors: SwitchColors?, interactionSource: MutableInteractionSource?, composer: Composer, changed: Int,
    ) {
        composer.compose { Switch(checked = checked, onCheckedChange = onCheckedChange, modifier = modifier ?: Modifier) }
    }
}
