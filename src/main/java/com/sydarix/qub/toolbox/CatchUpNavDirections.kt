/*
 * Supplies an argument-free NavDirections for the catch-up action, wrapping its action id in
 * ActionOnlyNavDirections.
 */
package com.sydarix.qub.toolbox

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.videotron.clubillico.R

abstract class CatchUpNavDirections {
    companion object {
        fun actionToCatchUp(): NavDirections {
            return ActionOnlyNavDirections(
                R.id.actionNavigationToCatchUp
            )
        }
    }
}
