/*
 * Builds NavDirections for leaving the profile screen: an action-only direction to the connection
 * graph, and a profile refresh built by ProfileNavigationActions that carries the deleted flag.
 */
package com.zendevex.clubillico.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.videotron.clubillico.R
import profile.navigation.ProfileNavigationActions

abstract class ProfileNavigation {
    companion object {
        fun toConnectionNavigation(
        ): NavDirections = ActionOnlyNavDirections(R.id.actionProfileFragmentToConnectionNavigation)

        fun toProfileDeleted(profileDeleted: Boolean): NavDirections =
            ProfileNavigationActions.FACTORY.refreshProfile(profileDeleted)
    }
}
