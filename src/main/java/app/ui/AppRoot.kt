/*
 * Builds the app shell: a Scaffold whose bottom bar lists the tabs and whose body hosts the
 * navigation graph. The current back stack entry is observed so the bar knows the active
 * destination. The graph's destinations come from DaoLambda.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.broadcast.SettingsContentLambda
import app.data.dtn.DaoLambda
import app.navigation.NavItem
import runtime.asScoped
import runtime.compose

/** Scaffold with the six-tab bottom bar and the navigation graph, starting at the crisis tab. */
@Composable
fun AppRoot() {
    val navController = rememberNavController()
    // Observed as state, so the bottom bar recomposes and moves its selection whenever navigation
    // changes the destination.
    val backStackEntry by navController.currentBackStackEntryAsState()
    Scaffold(
        bottomBar = {
            val items = asScoped<RowScope>(
                SettingsContentLambda(NavItem.entries, backStackEntry?.destination, navController, 2)
            )
            NavigationBar { items() }
        }
    ) { padding ->
        NavHost(navController, startDestination = "crisis") {
            // The scaffold padding and the controller go to DaoLambda, which adds the destinations
            // to this graph builder.
            DaoLambda(NAV_GRAPH, padding, navController).invoke(this)
        }
    }
}

/** Any DaoLambda kind past 11 builds the navigation graph. */
private const val NAV_GRAPH = 12

/** Entry point for explicit-composer callers. */
fun AppRoot(changed: Int, composer: Composer) = composer.compose { AppRoot() }
