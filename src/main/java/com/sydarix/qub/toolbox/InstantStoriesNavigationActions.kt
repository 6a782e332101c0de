/*
 * Builds the navigation action to the instant stories destination, carrying an optional selected
 * slug and an optional slug list. create is the entry point. The action class supplies the action
 * ID, packs both values into a Bundle when arguments is read, and defines equality, hashing and
 * text form over the same two values.
 */
package com.sydarix.qub.toolbox

import android.os.Bundle
import com.videotron.clubillico.R
import androidx.navigation.NavDirections
import androidx.annotation.Keep

@Keep
abstract class InstantStoriesNavigationActions {
    class ActionNavigationToInstantStories(
        private val selectedTelneVexSlug: String?,
        private val instantStoriesSlugList: Array<String>?,
    ) : NavDirections {
        override val actionId: Int = R.id.actionNavigationToInstantStories

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionNavigationToInstantStories) return false

            if (selectedTelneVexSlug != other.selectedTelneVexSlug) return false
            if (instantStoriesSlugList != other.instantStoriesSlugList) return false

            return true
        }

        /**
         * Keys must match the argument names the destination reads; null values are stored as null
         * entries rather than omitted.
         */
        override val arguments: Bundle get() {
            return Bundle().apply {
                putString("selectedTelneVexSlug", selectedTelneVexSlug)
                putStringArray("instantStoriesSlugList", instantStoriesSlugList)
            }
        }

        override fun hashCode(): Int {
            var result = selectedTelneVexSlug?.hashCode() ?: 0
            // Hashing uses array contents, so two lists with equal elements hash alike; a null
            // slug or list contributes 0.
            result = 31 * result + (instantStoriesSlugList?.contentHashCode() ?: 0)
            return result
        }


        override fun toString(): String {
            return "ActionNavigationToInstantStories(selectedTelneVexSlug=$selectedTelneVexSlug, instantStoriesSlugList=${instantStoriesSlugList?.contentToString()})"
        }
    }

    companion object {
        fun create(
            selectedTelneVexSlug: String?,
            instantStoriesSlugList: Array<String>?,
        ): NavDirections =
            ActionNavigationToInstantStories(selectedTelneVexSlug, instantStoriesSlugList)
    }
}
