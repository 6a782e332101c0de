/*
 * Holds navigation directions for the multi-content see-all destination: a NavDirections class
 * carrying slug, title, owner, media type and an optional source content id, plus a factory that
 * builds it. The navigation component reads actionId and arguments from the returned object, and
 * value equality lets two directions with the same fields compare equal.
 */
package com.sydarix.qub.toolbox

import android.os.Bundle
import androidx.navigation.NavDirections
import annotations.Keep2
import com.videotron.clubillico.R

@Keep2
abstract class NavigationActions {

    class ActionNavigationToMultiContentSeeAll(

        private val slug: String,

        private val title: String,

        private val owner: String,

        private val mediaType: String,

        private val sourceContentId: String?
    ) : NavDirections {
        /**
         * the action id of this NavigationAction instance
         */
        override val actionId: Int = R.id.actionNavigationToMultiContentSeeAll

        /**
         * the arguments of this NavigationAction instance
         */
        override val arguments: Bundle
            get() {
                // A new Bundle is built on each read; a null sourceContentId is stored as a null
                // string under its key.
                val result = Bundle()
                result.putString("slug", this.slug)
                result.putString("title", this.title)
                result.putString("sourceContentId", this.sourceContentId)
                result.putString("owner", this.owner)
                result.putString("mediaType", this.mediaType)
                return result
            }

        /**
         * Equal only when all five fields match, with two null sourceContentId values counting as
         * equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionNavigationToMultiContentSeeAll) return false

            if (slug != other.slug) return false
            if (title != other.title) return false
            if (owner != other.owner) return false
            if (mediaType != other.mediaType) return false
            if (sourceContentId != other.sourceContentId) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the fields in the same order as equals with multiplier 31; a null
            // sourceContentId adds 0, so the result is then 31 times the hash built from the first
            // four.
            var result = slug.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + owner.hashCode()
            result = 31 * result + mediaType.hashCode()
            result = 31 * result + (sourceContentId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionNavigationToMultiContentSeeAll(slug=$slug, title=$title, " +
                    "owner=$owner, mediaType=$mediaType, sourceContentId=$sourceContentId)"
        }
    }


    companion object Factory {
        fun create(
            slug: String,
            title: String,
            owner: String,
            mediaType: String,
            sourceContentId: String? = null
        ): NavDirections {
            return ActionNavigationToMultiContentSeeAll(
                slug,
                title,
                owner,
                mediaType,
                sourceContentId
            )
        }
    }
}
