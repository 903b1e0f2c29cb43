package e3

import runtime.compose
import androidx.compose.runtime.Composer

/** R8-merged holder. */
object D_2 {
    /** The screen shown while permissions are missing. */
    @JvmStatic
    fun a(changed: Int, composer: Composer) {
        composer.compose { ui.permission.PermissionScreen() }
    }
}
