/*
 * A composable content lambda for one bottom-bar item. invoke receives the Composer and the
 * changed flags, and skips to the group end when the flags' low bits are 2 and the composer is
 * skipping. Otherwise it emits the item's icon or its text, both labelled from
 * AppLanguage.strings.
 */
package app.navigation

import material3.TextBridge
import material3.IconBridge
import androidx.compose.runtime.Composer
import app.model.AppLanguage

/** Content of a bottom-bar item: its icon (kind 0) or its label (any other kind). */
class NavItemLambda(
    val item: NavItem,
    val kind: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val label = item.label(AppLanguage.strings)
            when (kind) {
                0 -> IconBridge.icon(item.icon, label, null, 0L, composer, 0, 12)
                else -> TextBridge.text(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070)
            }
        }
        return Unit
    }
}
