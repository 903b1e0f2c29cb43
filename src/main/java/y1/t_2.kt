package y1

import androidx.navigation.NavDestination

/** R8's NavDestination: [d] is the real one, k = route. */
class t_2(@JvmField val d: NavDestination) {
    val k: String? get() = d.route
}
