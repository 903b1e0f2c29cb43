package app.broadcast

import material3.TextBridge
import androidx.compose.runtime.Composer

class DeleteButtonLambda(@JvmField val kind: Int) : (Any?, Any?, Any?) -> Any? {
    companion object {
        @JvmField
        val deleteAllButton = DeleteButtonLambda(0)

        @JvmField
        val deleteButton = DeleteButtonLambda(1)
    }

    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        // Only kind 0 picks the delete-all text; kind 1, or any other value, takes the
        // single-delete text.
        return when (kind) {
            0 -> {
                // The label is drawn unless bit 16 is set, bit 1 is clear and composer.skipping holds.
                // For example, changed 16 can take the else branch, but 17 never does.
                if ((changed and 17) != 16 || !composer.skipping) {
                    TextBridge.text("Eliminar todos", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                    Unit
                } else {
                    composer.skipToGroupEnd()
                    Unit
                }
            }
            else -> {
                if ((changed and 17) != 16 || !composer.skipping) {
                    TextBridge.text("Eliminar", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                    Unit
                } else {
                    composer.skipToGroupEnd()
                    Unit
                }
            }
        }
    }
}
