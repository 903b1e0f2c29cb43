/*
 * Chip content for a category. Kind 0 emits the category label and every other kind emits its
 * icon. The composer and the changed flags arrive as untyped arguments and are cast here.
 */
package app.broadcast

import material3.TextBridge
import material3.IconBridge
import androidx.compose.runtime.Composer
import model.Category

/** A category chip's label (kind 0) or leading icon (any other kind). */
class CategoryChipContent(val category: Category, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        when (kind) {
            0 -> {
                // When the low two bits of changed equal 2 and the composer is skipping, the group
                // is skipped and the earlier content stays.
                if ((changed and 3) != 2 || !composer.skipping) {
                    TextBridge.text(category.label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if ((changed and 3) != 2 || !composer.skipping) {
                    IconBridge.icon(category.icon, null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Returns Unit because the function type requires a non-null result.
        return Unit
    }
}
