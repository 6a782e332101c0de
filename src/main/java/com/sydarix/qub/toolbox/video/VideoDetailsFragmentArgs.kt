/*
 * Converts a set of video navigation arguments to and from a Bundle. All five values are required,
 * so fromBundle reads the keys in declaration order and throws on the first one that is missing or
 * null. toBundle writes the same five keys, so its output can be read back by fromBundle.
 * analyticsDto is stored as a Parcelable or as a Serializable, depending on which interface
 * AnalyticsDto implements.
 */
package com.sydarix.qub.toolbox.video

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.sydarix.qub.common.media.dto.AnalyticsDto
import java.io.Serializable

data class VideoDetailsFragmentArgs(
    val slug: String,
    val videoTitle: String,
    val analyticsDto: AnalyticsDto,
    val containerSlug : String,
    val referenceId : String
) : NavArgs {

    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): VideoDetailsFragmentArgs {
            // Reading a Parcelable or Serializable value needs a class loader that knows
            // AnalyticsDto, and setting it first covers the later get call.
            bundle.classLoader = VideoDetailsFragmentArgs::class.java.classLoader
            // Each String key follows the same pattern: containsKey separates an absent key from a
            // key that holds null, and each case throws with its own message.
            val __slug : String?
            if (bundle.containsKey("slug")) {
                __slug = bundle.getString("slug")
                if (__slug == null) {
                    throw IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"slug\" is missing and does not have an android:defaultValue")
            }

            val __videoTitle : String?
            if (bundle.containsKey("videoTitle")) {
                __videoTitle = bundle.getString("videoTitle")
                if (__videoTitle == null) {
                    throw IllegalArgumentException("Argument \"videoTitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"videoTitle\" is missing and does not have an android:defaultValue")
            }

            // This is declared non-null because each branch below either assigns it or throws.
            val __analyticsDto : AnalyticsDto
            if (bundle.containsKey("analyticsDto")) {
                // This checks the declared type, not the stored value: if AnalyticsDto implements
                // neither interface, even a present key fails with UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(AnalyticsDto::class.java) || Serializable::class.java.isAssignableFrom(AnalyticsDto::class.java)) {
                    // bundle.get returns whatever object is stored under the key. A null value
                    // reaches the elvis throw, while a value of another type fails the cast with
                    // ClassCastException.
                    __analyticsDto = bundle.get("analyticsDto") as AnalyticsDto?
                        ?: throw IllegalArgumentException("Argument \"analyticsDto\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(AnalyticsDto::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"analyticsDto\" is missing and does not have an android:defaultValue")
            }
            val __containerSlug : String?
            if (bundle.containsKey("containerSlug")) {
                __containerSlug = bundle.getString("containerSlug")
                if (__containerSlug == null) {
                    throw IllegalArgumentException("Argument \"containerSlug\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"containerSlug\" is missing and does not have an android:defaultValue")
            }
            val __referenceId: String?
            if (bundle.containsKey("referenceId")) {
                __referenceId = bundle.getString("referenceId")
                if (__referenceId == null) {
                    throw IllegalArgumentException("Argument \"referenceId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"referenceId\" is missing and does not have an android:defaultValue")
            }
            // Reaching this point means every required key was present and non-null.
            return VideoDetailsFragmentArgs(
                __slug,
                __videoTitle,
                __analyticsDto,
                __containerSlug,
                __referenceId
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("slug", this.slug)
        result.putString("videoTitle", this.videoTitle)
        // Parcelable is checked first, so a type that implements both interfaces is written with
        // putParcelable.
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
