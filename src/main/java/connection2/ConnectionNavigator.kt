/*
 * Lets a navigation controller be attached and reports the current back-stack entry.
 */
package connection2

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

interface ConnectionNavigator {
    fun attachNavController(navController: NavController)
    fun getCurrentDestination(): NavBackStackEntry?
}
