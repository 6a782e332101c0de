/*
 * Builds a navigation action to the radio block destination. The factory wraps the id, the slug
 * and the optional title and picture in a private NavDirections bound to the radio block action
 * id.
 */
package com.sydarix.qub.toolbox

import android.os.Bundle
import androidx.navigation.NavDirections
import com.videotron.clubillico.R

sealed class RadioBlockNavigation {
    companion object RadioBlockActionFactory {
        fun create(
            radioBlockId: String,
            radioBlockSlug: String,
            radioBlockTitle: String?,
            radioBlockPicture: String?,
        ): NavDirections {
            return ActionNavigationToRadioBlock(
                radioBlockId,
                radioBlockSlug,
                radioBlockTitle,
                radioBlockPicture,
            )
        }
    }

    private data class ActionNavigationToRadioBlock(
        val radioBlockId: String,
        val radioBlockSlug: String,
        val radioBlockTitle: String?,
        val radioBlockPicture: String?,
    ) : NavDirections {
        override val actionId: Int = R.id.actionNavigationToRadioBlock

        /**
         * A new Bundle is built on every read. A null title or picture is still written under its
         * key with a null value, so the destination reads null rather than a missing key.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("radioBlockId", this.radioBlockId)
                result.putString("radioBlockSlug", this.radioBlockSlug)
                result.putString("radioBlockTitle", this.radioBlockTitle)
                result.putString("radioBlockPicture", this.radioBlockPicture)
                return result
            }
    }
}
