/*
 * Builds navigation directions to the video details screen from five values. create hides the
 * concrete class behind NavDirections. The arguments bundle is rebuilt on every read. Slug, title,
 * container slug and reference id are stored as strings, and the analytics object is stored as
 * Parcelable or Serializable depending on its class.
 */
package com.sydarix.qub.toolbox

import android.os.Bundle
import android.os.Parcelable

import com.sydarix.qub.common.media.dto.AnalyticsDto
import com.videotron.clubillico.R

import androidx.navigation.NavDirections

import java.io.Serializable

/**
 * The private constructor leaves this type as a holder for the nested class and the factory only.
 */
abstract class VideoDetailsNavDirections private constructor() {
    data class ActionNavigationToVideoDetails(
        private val slug: String,
        private val videoTitle: String,
        private val analyticsDto: AnalyticsDto,
        private val containerSlug: String,
        private val referenceId: String,
    ) : NavDirections {
        /**
         * This is the action resource id that the NavController follows.
         */
        override val actionId = R.id.actionNavigationToVideoDetails

        /**
         * Each read creates a fresh Bundle. The keys must match the argument names the destination
         * reads.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("slug", this.slug)
            result.putString("videoTitle", this.videoTitle)
            // The check is made on the class, not the instance, and Parcelable wins when both
            // apply. If neither applies, the exception is thrown when arguments is read, not when
            // create is called.
            if (Parcelable::class.java.isAssignableFrom(AnalyticsDto::class.java)) {
                result.putParcelable("analyticsDto", this.analyticsDto as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AnalyticsDto::class.java)) {
                result.putSerializable("analyticsDto", this.analyticsDto as Serializable)
            } else {
                throw UnsupportedOperationException(AnalyticsDto::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putString("containerSlug", this.containerSlug)
            result.putString("referenceId", this.referenceId)
            return result
        }
    }

    companion object {
        /**
         * Returns the NavDirections type, so callers do not depend on the data class.
         */
        fun create(slug: String, videoTitle: String, analyticsDto: AnalyticsDto, containerSlug: String, referenceId: String): NavDirections = ActionNavigationToVideoDetails(
            slug = slug,
            videoTitle = videoTitle,
            analyticsDto = analyticsDto,
            containerSlug = containerSlug,
            referenceId = referenceId,
        )
    }
}
