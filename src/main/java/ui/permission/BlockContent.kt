package ui.permission

import material3.TextBridge
import androidx.compose.runtime.Composer
import app.model.AppLanguage

/**
 * Button labels of the permission screen: [PRIMARY] asks again, [SECONDARY] opens the app's
 * settings, [TERTIARY] the location settings. Row-scoped content (scope, composer, changed).
 */
class BlockContent private constructor(val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val strings = AppLanguage.strings
            val label = when (kind) {
                0 -> strings.grantPermissions
                1 -> strings.settings
                else -> strings.location
            }
            TextBridge.text(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 0, 0, 131070)
        }
        return Unit
    }

    companion object {
        @JvmField val PRIMARY = BlockContent(0)
        @JvmField val SECONDARY = BlockContent(1)
        @JvmField val TERTIARY = BlockContent(2)
    }
}
