/*
 * Builds the page theme navigation action: slug is required while title and link type default to
 * null, and a data class packs all three into a Bundle for the destination.
 */
package com.sydarix.qub.toolbox

import android.os.Bundle
import androidx.navigation.NavDirections
import com.videotron.clubillico.R

abstract class PageThemeNavDirections {
    companion object {
        fun actionToPageTheme(
            slug: String,
            title: String? = null,
            linkType: String? = null,
        ): NavDirections {
            return ActionNavigationToPageTheme(
                slug,
                title,
                linkType,
            )
        }
    }

    data class ActionNavigationToPageTheme(
        val slug: String,

        val title: String? = null,

        val linkType: String? = null,
    ) : NavDirections {
        override val actionId = R.id.actionNavigationToPageTheme

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The keys must match the argument names the destination reads; a null title or
                // link type is still written under its key.
                result.putString("slug", slug)
                result.putString("title", title)
                result.putString("linkType", linkType)
                return result
            }
    }
}
