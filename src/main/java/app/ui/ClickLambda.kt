/*
 * Runs a navigation action chosen by kind. Only kind 7 acts, navigating to the tab's route; other
 * kinds return without effect.
 */
package app.ui

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import app.navigation.NavItem

/** Click callbacks of the app root; kind 7 opens a bottom-bar tab. */
class ClickLambda(
    val kind: Int,
    val navController: NavHostController,
    val item: NavItem
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Tapping a tab first pops back to the graph's start destination, saving what it pops,
            // then opens the tab's route.
            7 -> navController.navigate(item.route) {
                // One copy of each tab on the back stack, with its state kept when switching.
                popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                launchSingleTop = true
                restoreState = true
            }
        }
    }
}
