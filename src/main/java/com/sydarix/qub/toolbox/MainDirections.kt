/*
 * Provides the two global navigation actions as factories over action ids.
 */
package com.sydarix.qub.toolbox

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.videotron.clubillico.R

/**
 * Global actions of the main navigation graph: after signing in the user goes home, after signing
 * out to the connection screen. Neither passes arguments.
 */
abstract class MainDirections {
    companion object {
        /**
         * Each call returns a new ActionOnlyNavDirections, which carries only the id and an empty
         * argument bundle.
         */
        fun actionGlobalConnected(): NavDirections {
            return ActionOnlyNavDirections(R.id.actionGlobalConnected)
        }

        fun actionGlobalDisconnected(): NavDirections {
            return ActionOnlyNavDirections(R.id.actionGlobalDisconnected)
        }
    }
}
