/*
 * Takes a snapshot of the back stack entry for the controller's current destination when a
 * controller is attached. getCurrentDestination returns that snapshot, so it goes stale after
 * navigation until attachNavController is called again.
 */
package connection2

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

class CurrentDestinationTracker : ConnectionNavigator {
    private var currentEntry: NavBackStackEntry? = null

    private fun findCurrentEntry(navController: NavController): NavBackStackEntry? {
        // Among the current destination's siblings (its graph may be nested); destinations without a back stack entry are skipped.
        val entries = (navController.currentDestination?.parent ?: navController.graph)
            .mapNotNull {
                try {
                    // Throws IllegalArgumentException for a destination that is not on the back
                    // stack.
                    navController.getBackStackEntry(it.id)
                } catch (e: IllegalArgumentException) {
                    null
                }
            }

        // Null when there is no current destination or no matching entry.
        return entries.firstOrNull { it.destination == navController.currentDestination }
    }

    override fun attachNavController(navController: NavController) {
        currentEntry = findCurrentEntry(navController)
    }

    override fun getCurrentDestination(): NavBackStackEntry? = currentEntry
}
