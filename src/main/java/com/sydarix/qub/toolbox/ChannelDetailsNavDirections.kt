/*
 * Builds the channel details navigation action: the factory wraps a slug in a data class that
 * exposes it as a Bundle argument.
 */
package com.sydarix.qub.toolbox

import androidx.navigation.NavDirections
import android.os.Bundle
import com.videotron.clubillico.R

abstract class ChannelDetailsNavDirections {
    companion object {
        fun actionToChannelDetails(slug: String): NavDirections {
            return ActionNavigationToChannelDetails(
                slug
            )
        }
    }

    data class ActionNavigationToChannelDetails(
        val slug: String
    ) : NavDirections {
        override val actionId = R.id.actionNavigationToChannelDetails

        /**
         * A new Bundle is built on each read, and the destination must read the slug under the key
         * "slug".
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("slug", slug)
                return result
            }
    }
}
