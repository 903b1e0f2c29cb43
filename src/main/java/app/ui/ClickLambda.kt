package app.ui

import androidx.navigation.NavGraph.Companion.findStartDestination
import app.navigation.NavItem
import y1.z_2

/** Click callbacks of the app root; kind 7 opens a bottom-bar tab. */
class ClickLambda(
    val kind: Int,
    val navController: z_2,
    val item: NavItem
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            7 -> navController.navigate(item.route) {
                // One copy of each tab on the back stack, with its state kept when switching.
                popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                launchSingleTop = true
                restoreState = true
            }
        }
    }
}
