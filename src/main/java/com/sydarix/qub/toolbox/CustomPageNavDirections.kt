/*
 * Builds the custom page navigation action: the factory passes slug, title and optional custom id
 * into a data class whose arguments getter writes all three into a Bundle.
 */
package com.sydarix.qub.toolbox

import android.os.Bundle
import androidx.navigation.NavDirections
import com.videotron.clubillico.R

abstract class CustomPageNavDirections {
    companion object {
        fun actionToCustomPage(
            slug: String,
            title: String,
            customId: String?,
        ): NavDirections {
            return ActionNavigationToCustomPage(
                slug,
                title,
                customId,
            )
        }
    }

    data class ActionNavigationToCustomPage(
        val slug: String,
        val title: String,
        val customId: String?,
    ) : NavDirections {
        override val actionId = R.id.actionNavigationToCustomPage

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("slug", slug)
                result.putString("title", title)
                // A null customId is still stored under its key, so the key is present with a null
                // value.
                result.putString("customId", customId)
                return result
            }
    }
}
