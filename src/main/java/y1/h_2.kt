package y1

import androidx.lifecycle.w_2
import androidx.navigation.NavBackStackEntry

/** R8's NavBackStackEntry over a real one: l = its lifecycle. */
class h_2(@JvmField val entry: NavBackStackEntry) {
    @JvmField
    val l: w_2 = w_2(entry.lifecycle)
}
