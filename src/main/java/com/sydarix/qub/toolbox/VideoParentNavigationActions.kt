/*
 * Builds the navigation action to the video parent destination, carrying a slug, a title and
 * analytics data. create wraps the three values in the action class. That class exposes the action
 * ID, builds the arguments Bundle on each read, and compares, hashes and prints by the same three
 * values.
 */
package com.sydarix.qub.toolbox

import android.os.Bundle
import android.os.Parcelable
import com.sydarix.qub.common.media.dto.AnalyticsDto
import com.videotron.clubillico.R
import androidx.navigation.NavDirections
import androidx.annotation.Keep
import java.io.Serializable

@Keep
abstract class VideoParentNavigationActions {
    class ActionNavigationToVideoParent(
        private val slug: String,
        private val videoParentTitle: String,
        private val analyticsDto: AnalyticsDto,
    ) : NavDirections {
        override val actionId: Int = R.id.actionNavigationToVideoParent

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionNavigationToVideoParent) return false

            if (slug != other.slug) return false
            if (videoParentTitle != other.videoParentTitle) return false
            if (analyticsDto != other.analyticsDto) return false

            return true
        }

        /**
         * A new Bundle is built on every read, so changes made to a returned Bundle do not reach
         * later reads.
         */
        override val arguments: Bundle get() {
            return Bundle().apply {
                putString("slug", slug)
                putString("videoParentTitle", videoParentTitle)
                // The AnalyticsDto type decides which put method runs, not the instance;
                // Parcelable is checked first, so a type implementing both is stored as
                // Parcelable.
                if (Parcelable::class.java.isAssignableFrom(AnalyticsDto::class.java)) {
                    putParcelable("analyticsDto", analyticsDto as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AnalyticsDto::class.java)) {
                    putSerializable("analyticsDto", analyticsDto as Serializable)
                } else {
                    // This is thrown when arguments is read, not when the action is created, so
                    // building the action succeeds even when the type supports neither interface.
                    throw UnsupportedOperationException(
                        AnalyticsDto::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
        }

        override fun hashCode(): Int {
            var result = slug.hashCode()
            result = 31 * result + videoParentTitle.hashCode()
            result = 31 * result + analyticsDto.hashCode()
            return result
        }


        override fun toString(): String {
            return "ActionNavigationToVideoParent(slug=$slug, videoParentTitle=$videoParentTitle, analyticsDto=$analyticsDto)"
        }
    }

    companion object {
        /**
         * Video Parent
         */
        fun create(slug: String, videoParentTitle: String, analyticsDto: AnalyticsDto): NavDirections =
            ActionNavigationToVideoParent(slug, videoParentTitle, analyticsDto)
    }
}
