/*
 * Supplies an argument-free NavDirections for the queue action, wrapping its action id in
 * ActionOnlyNavDirections.
 */
package com.sydarix.qub.toolbox

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.videotron.clubillico.R

abstract class QueueNavDirections {
    companion object {
        fun actionToQueue(): NavDirections {
            return ActionOnlyNavDirections(
                R.id.actionNavigationQueueFragment
            )
        }
    }
}
