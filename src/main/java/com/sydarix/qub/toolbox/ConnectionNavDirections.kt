/*
 * Supplies three argument-free navigation actions: two lead home, one from the regular and one
 * from the embedded connection screen, and one leads to the connection fragment.
 */
package com.sydarix.qub.toolbox

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.videotron.clubillico.R

abstract class ConnectionNavDirections {
    companion object {
        fun actionToHomeFromConnection(): NavDirections {
            return ActionOnlyNavDirections(
                R.id.actionNavigationHomeFromConnection
            )
        }

        /**
         * Differs from the action above only in its action id.
         */
        fun actionToHomeFromEmbeddedConnection(): NavDirections {
            return ActionOnlyNavDirections(
                R.id.actionNavigationHomeFromEmbeddedConnection
            )
        }

        fun actionToConnection(): NavDirections {
            return ActionOnlyNavDirections(
                R.id.actionToConnectionFragment
            )
        }
    }
}
