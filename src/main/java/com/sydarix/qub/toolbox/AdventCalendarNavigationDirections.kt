/*
 * Builds an argument-free NavDirections for the actionNavigationToAdventCalendar action through
 * the companion's adventCalendarAction factory.
 */
package com.sydarix.qub.toolbox

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.videotron.clubillico.R

internal abstract class AdventCalendarNavigationDirections {

    companion object {

        fun adventCalendarAction(
        ): NavDirections {
            return ActionOnlyNavDirections(R.id.actionNavigationToAdventCalendar)
        }
    }
}
