package connection2

import nav.NavigationController
import nav.StackEntry

class CurrentDestinationTracker : ConnectionNavigator {
    private var currentEntry: StackEntry? = null

    private fun findCurrentEntry(navController: NavigationController): StackEntry? {
        // Destinations without a back stack entry are skipped.
        val entries = navController.destinations()
            .mapNotNull {
                try {
                    navController.backStackEntry(it.id())
                } catch (e: IllegalArgumentException) {
                    null
                }
            }

        // The first entry whose destination equals the current one, or null if none matches.
        return entries.firstOrNull { it.destination() == navController.currentDestination() }
    }

    override fun attachNavController(navController: NavigationController) {
        // Captured once; later navigation shows only after attachNavController is called again.
        currentEntry = findCurrentEntry(navController)
    }

    override fun getCurrentDestination(): StackEntry? = currentEntry
}
