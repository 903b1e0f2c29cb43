package e3

import H.compose
import androidx.navigation.NavDestination.Companion.hierarchy

/** R8-merged holder. */
object D_2 {
    /** The screen shown while permissions are missing. */
    @JvmStatic
    fun a(changed: Int, composer: H.p_2) {
        composer.compose { ui.permission.PermissionScreen() }
    }

    /** NavDestination.hierarchy */
    @JvmStatic
    fun p(destination: y1.t_2): Sequence<y1.t_2> = destination.d.hierarchy.map { y1.t_2(it) }
}
