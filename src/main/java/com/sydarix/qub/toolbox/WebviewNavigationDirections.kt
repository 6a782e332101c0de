/*
 * Builds NavDirections for actionNavigationToSlugWebview carrying a required slug and title.
 * Because the constructor is internal, callers outside the module go through webviewAction.
 * Equality and hashing compare both strings by value.
 */
package com.sydarix.qub.toolbox

import android.os.Bundle
import androidx.navigation.NavDirections
import com.videotron.clubillico.R

internal abstract class WebviewNavigationDirections {
    class ActionNavigationToSlugWebview
    internal constructor(
        val slug: String, val title: String
    ) : NavDirections {

        override val actionId: Int = R.id.actionNavigationToSlugWebview

        // A new Bundle is built on each read, holding both non-null strings under the keys "slug"
        // and "title".
        override val arguments: Bundle get() {
            val bundle = Bundle()

            bundle.putString("slug", slug)
            bundle.putString("title", title)
            return bundle
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionNavigationToSlugWebview) return false

            if (slug != other.slug) return false
            if (title != other.title) return false

            return true
        }

        override fun hashCode(): Int {
            // The hash is slug.hashCode() * 31 + title.hashCode(), consistent with equals, which
            // compares the same two fields.
            var result = slug.hashCode()
            result = 31 * result + title.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionNavigationToSlugWebview(slug=$slug, title=$title)"
        }
    }

    internal companion object {

        fun webviewAction(
            slug: String, title: String
        ): NavDirections {
            return ActionNavigationToSlugWebview(slug, title)
        }
    }
}
