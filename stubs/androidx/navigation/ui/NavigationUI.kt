// Stand-in for androidx.navigation:navigation-ui's NavigationUI: keeps the action bar and a bottom navigation bar in step with a NavController.
package androidx.navigation.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.forEach
import androidx.navigation.FloatingWindow
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import com.google.android.material.navigation.NavigationBarView
import java.lang.ref.WeakReference

/** The action bar shows each destination's label as its title, and Up everywhere but on top-level destinations. */
fun AppCompatActivity.setupActionBarWithNavController(navController: NavController, configuration: AppBarConfiguration) {
    val activity = this
    navController.addOnDestinationChangedListener { _, destination, arguments ->
        if (destination is FloatingWindow) {
            return@addOnDestinationChangedListener
        }
        val actionBar = checkNotNull(activity.supportActionBar) {
            "Activity $activity does not have an ActionBar set via setSupportActionBar()"
        }
        destination.label?.let { actionBar.title = fillInLabel(it, arguments) }
        // The configuration's openable layout is ignored here. When one is set, the library shows
        // a drawer toggle icon on top-level destinations.
        actionBar.setDisplayHomeAsUpEnabled(!configuration.isTopLevelDestination(destination))
    }
}

/** Items navigate to the destination of their id; the item of the current destination is checked. */
fun NavigationBarView.setupWithNavController(navController: NavController) {
    setOnItemSelectedListener { item -> onNavDestinationSelected(item, navController) }
    val viewReference = WeakReference(this)
    navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
        override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
            val view = viewReference.get()
            if (view == null) {
                navController.removeOnDestinationChangedListener(this)
                return
            }
            if (destination is FloatingWindow) {
                return
            }
            view.menu.forEach { item ->
                if (destination.hierarchy.any { it.id == item.itemId }) {
                    item.isChecked = true
                }
            }
        }
    })
}

/**
 * Navigates to the item's destination as a single top, restoring its saved state; a primary item pops back to the
 * graph's start destination first, saving the state it leaves. True when the destination is shown.
 */
private fun onNavDestinationSelected(item: MenuItem, navController: NavController): Boolean {
    // No transition animations are set here. The library adds its default navigation animations,
    // or activity animations for an activity destination.
    val builder = NavOptions.Builder().setLaunchSingleTop(true).setRestoreState(true)
    if (item.order and Menu.CATEGORY_SECONDARY == 0) {
        builder.setPopUpTo(navController.graph.findStartDestination().id, inclusive = false, saveState = true)
    }
    return try {
        navController.navigate(item.itemId, null, builder.build())
        navController.currentDestination?.hierarchy?.any { it.id == item.itemId } == true
    } catch (e: IllegalArgumentException) {
        false
    }
}

/** Replaces each {argument} of a label with that argument's value. */
private fun fillInLabel(label: CharSequence, arguments: Bundle?): CharSequence {
    val matcher = Regex("\\{(.+?)\\}")
    return matcher.replace(label) { match ->
        val name = match.groupValues[1]
        require(arguments != null && arguments.containsKey(name)) {
            "Could not find \"$name\" in $arguments to fill label \"$label\""
        }
        @Suppress("DEPRECATION")
        arguments.get(name).toString()
    }
}
