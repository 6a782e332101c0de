/*
 * Builds the page navigation action, where every argument is optional: the factory passes slug,
 * title, link type and image URL into a data class whose arguments getter copies them into a
 * Bundle.
 */
package com.sydarix.qub.toolbox

import android.os.Bundle
import androidx.navigation.NavDirections
import com.videotron.clubillico.R

abstract class PageNavDirections {
    companion object {
        /**
         * Calling it with no arguments is allowed and yields an action whose four Bundle values
         * are all null.
         */
        fun actionToPage(
            slug: String? = null,
            title: String? = null,
            linkType: String? = null,
            imageUrl: String? = null,
        ): NavDirections {
            return ActionNavigationToPage(
                slug,
                title,
                linkType,
                imageUrl,
            )
        }
    }

    data class ActionNavigationToPage(

        val slug: String? = null,

        /**
         * Optional page title.
         */
        val title: String? = null,

        val linkType: String? =null,

        val imageUrl: String? = null,
    ) : NavDirections {
        override val actionId = R.id.actionNavigationToPage

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Null values are stored as well, so each of the four keys is always present in
                // the Bundle.
                result.putString("slug", slug)
                result.putString("title", title)
                result.putString("linkType", linkType)
                result.putString("imageUrl", imageUrl)
                return result
            }
    }
}
