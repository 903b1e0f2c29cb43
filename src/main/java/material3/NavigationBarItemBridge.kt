/*
 * Forwards an explicit-composer call to Material 3's NavigationBarItem, turning the untyped icon
 * and label blocks into real content.
 */
package material3

import runtime.compose
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import runtime.asComposable

/** Material 3 RowScope.NavigationBarItem; no default mask: modifier, enabled, alwaysShowLabel, colors, interactionSource stay default. */
object NavigationBarItemBridge {
    @JvmStatic
    fun navigationBarItem(
        rowScope: RowScope, selected: Boolean, onClick: () -> Any?, icon: Any, modifier: Modifier?, enabled: Boolean,
        label: Any?, alwaysShowLabel: Boolean, colors: NavigationBarItemColors?, interactionSource: MutableInteractionSource?,
        composer: Composer, changed: Int,
    ) {
        composer.compose {
            // NavigationBarItem is an extension on RowScope, so the caller's row scope must become
            // the receiver before the item can be called.
            with(rowScope) {
                // A null label leaves the item with no label slot at all.
                NavigationBarItem(
                    selected = selected,
                    onClick = { onClick() },
                    icon = asComposable(icon),
                    label = label?.let { asComposable(it) },
                )
            }
        }
    }
}
