/*
 * Builds a navigation action to the feed destination. The factory wraps the analytics data and the
 * optional slug, title and image URL in a private NavDirections, whose arguments bundle is rebuilt
 * on each read. The analytics object is stored as Parcelable or Serializable, depending on which
 * one its class implements.
 */
package com.sydarix.qub.toolbox

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.sydarix.qub.common.media.dto.AnalyticsDto
import com.videotron.clubillico.R
import java.io.Serializable

sealed class FeedNavigation {
    companion object FeedActionFactory {
        fun create(
            analyticsDto: AnalyticsDto,
            slug: String? = null,
            title: String? = null,
            imageUrl: String? = null,
        ): NavDirections {
            return ActionNavigationToFeed(
                analyticsDto,
                slug,
                title,
                imageUrl,
            )
        }
    }

    private data class ActionNavigationToFeed(
        val analyticsDto: AnalyticsDto,
        val slug: String?,
        val title: String?,
        val imageUrl: String?,
    ) : NavDirections {
        override val actionId: Int = R.id.actionNavigationToFeed

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("slug", this.slug)
                result.putString("title", this.title)
                // The check is on the declared class, not the instance, and Parcelable is chosen
                // when both apply. A type that implements neither throws when arguments is read,
                // not when the action is created.
                if (Parcelable::class.java.isAssignableFrom(AnalyticsDto::class.java)) {
                    result.putParcelable("analyticsDto", this.analyticsDto as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AnalyticsDto::class.java)) {
                    result.putSerializable("analyticsDto", this.analyticsDto as Serializable)
                } else {
                    throw UnsupportedOperationException(AnalyticsDto::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("imageUrl", this.imageUrl)
                return result
            }
    }
}
