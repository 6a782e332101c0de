/*
 * Builds the navigation action to the video stream player with a slug and optional analytics data.
 * create passes both to the action class, which supplies the action ID, the arguments Bundle,
 * equality and hashing.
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
abstract class VideoStreamNavigationActions {
    class ActionNavigationToVideoStream(
        private val slug: String,
        private val analyticsDto: AnalyticsDto?,
    ) : NavDirections {
        override val actionId: Int = R.id.actionNavigationToVideoStream

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionNavigationToVideoStream) return false

            if (slug != other.slug) return false
            if (analyticsDto != other.analyticsDto) return false

            return true
        }

        override val arguments: Bundle get() {
            return Bundle().apply {
                putString("slug", slug)
                // The type decides the put method, not the instance. A null analyticsDto is stored
                // as a null entry. If AnalyticsDto were neither Parcelable nor Serializable, the
                // key would be left out with no exception.
                if (Parcelable::class.java.isAssignableFrom(AnalyticsDto::class.java)) {
                    putParcelable("analyticsDto", analyticsDto as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(AnalyticsDto::class.java)) {
                    putSerializable("analyticsDto", analyticsDto as Serializable?)
                }
            }
        }

        override fun hashCode(): Int {
            var result = slug.hashCode()
            // A null analyticsDto contributes 0, so the hash is then 31 * slug.hashCode().
            result = 31 * result + (analyticsDto?.hashCode() ?: 0)
            return result
        }


        override fun toString(): String {
            return "ActionNavigationToVideoStream(slug=$slug, analyticsDto=$analyticsDto)"
        }
    }

    companion object {
        /**
         * Video Stream Player
         */
        fun create(slug: String, analyticsDto: AnalyticsDto?): NavDirections =
            ActionNavigationToVideoStream(slug, analyticsDto)
    }
}
