// Stand-in for androidx.navigation:navigation-ui's AppBarConfiguration: which destinations are top level (no Up button).
package androidx.navigation.ui

import androidx.customview.widget.Openable
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy

/**
 * The configuration is built directly here. The library's constructor is private, so apps get one
 * through its Builder.
 */
class AppBarConfiguration(
    val topLevelDestinations: Set<Int>,
    val openableLayout: Openable?,
    val fallbackOnNavigateUpListener: OnNavigateUpListener?,
) {
    /** Called when Up has nowhere to go in the graph; true when it handled the Up itself. */
    fun interface OnNavigateUpListener {
        fun onNavigateUp(): Boolean
    }

    /** Whether the destination, or a graph holding it, is one of the top-level destinations. */
    fun isTopLevelDestination(destination: NavDestination): Boolean =
        destination.hierarchy.any { topLevelDestinations.contains(it.id) }
}
