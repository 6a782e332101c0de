/*
 * Supplies the two action-only directions the splash fragment navigates with. Each getter builds a
 * new ActionOnlyNavDirections with no arguments from a navigation action id.
 */
package splash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.videotron.clubillico.R

abstract class SplashNavigation {
    companion object {
        val connectionAction: NavDirections
            get() = ActionOnlyNavDirections(R.id.actionNavigationConnectionFromSplash)

        val homeAction: NavDirections
            get() = ActionOnlyNavDirections(R.id.actionNavigationHomeFromSplash)
    }
}
