/*
 * Builds NavDirections for actionNavigationToStory carrying a story slug, an optional
 * bypassEmbargo string and an isFromNotification flag. Because the constructor is internal,
 * callers outside the module go through storyAction. Equality, hashing and toString are all
 * value-based over the same three arguments.
 */
package com.sydarix.qub.toolbox

import android.os.Bundle
import androidx.navigation.NavDirections
import com.videotron.clubillico.R

internal abstract class StoryNavigationDirections {
    class ActionNavigationToStory
    internal constructor(
        val storySlug: String, val bypassEmbargo: String? = null, val isFromNotification : Boolean = false
    ) : NavDirections {

        override val actionId: Int = R.id.actionNavigationToStory

        // A new Bundle is built on each read. A null bypassEmbargo is still stored under its key,
        // with a null value.
        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putString("storySlug", storySlug)
            bundle.putString("bypassEmbargo", bypassEmbargo)
            bundle.putBoolean("isFromNotification", isFromNotification)
            return bundle
        }

        // All three arguments must match, so two actions for the same slug that differ only in
        // isFromNotification are not equal.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionNavigationToStory) return false

            if (storySlug != other.storySlug) return false
            if (bypassEmbargo != other.bypassEmbargo) return false
            if (isFromNotification != other.isFromNotification) return false

            return true
        }

        override fun hashCode(): Int {
            // The hash combines fields in the same order as equals, using the multiplier 31, and a
            // null bypassEmbargo contributes 0.
            var result = storySlug.hashCode()
            result = 31 * result + (bypassEmbargo?.hashCode() ?: 0)
            result = 31 * result + isFromNotification.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionNavigationToStory(storySlug=$storySlug, bypassEmbargo=$bypassEmbargo, isFromNotification=$isFromNotification)"
        }
    }

    internal companion object {

        /**
         * The defaults match the constructor's, so storyAction(slug) yields bypassEmbargo null and
         * isFromNotification false.
         */
        fun storyAction(
                storySlug: String, bypassEmbargo: String? = null, isFromNotification : Boolean = false
        ): NavDirections {
            return ActionNavigationToStory(storySlug, bypassEmbargo, isFromNotification)
        }
    }
}
