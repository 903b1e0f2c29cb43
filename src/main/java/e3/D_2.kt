package e3

import H.compose

/** R8-merged holder. */
object D_2 {
    /** The screen shown while permissions are missing. */
    @JvmStatic
    fun a(changed: Int, composer: H.p_2) {
        composer.compose { ui.permission.PermissionScreen() }
    }
}
