/*
 * Rebuilds the feed screen's navigation arguments from a Bundle: one required analyticsDto plus
 * optional slug, title and imageUrl strings. fromBundle reads each optional key as null when it is
 * absent. It rejects a missing or null analyticsDto with an exception, so a caller gets either a
 * complete object or nothing.
 */
package com.sydarix.qub.toolbox.feed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.sydarix.qub.common.media.dto.AnalyticsDto
import java.io.Serializable

data class FeedFragmentArgs(
    val analyticsDto: AnalyticsDto,
    val slug: String? = null,
    val title: String? = null,
    val imageUrl: String? = null,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FeedFragmentArgs {
            val analyticsDto: AnalyticsDto?
            bundle.setClassLoader(FeedFragmentArgs::class.java.classLoader)
            val slug: String? = if (bundle.containsKey("slug")) {
                bundle.getString("slug")
            } else {
                null
            }
            val title: String? = if (bundle.containsKey("title")) {
                bundle.getString("title")
            } else {
                null
            }
            if (!bundle.containsKey("analyticsDto")) {
                throw IllegalArgumentException("Required argument \"analyticsDto\" is missing and does not have an android:defaultValue")
            } else if (Parcelable::class.java.isAssignableFrom(AnalyticsDto::class.java) || Serializable::class.java.isAssignableFrom(AnalyticsDto::class.java)) {
                analyticsDto = bundle.get("analyticsDto") as AnalyticsDto?
                if (analyticsDto == null) {
                    throw IllegalArgumentException("Argument \"analyticsDto\" is marked as non-null but was passed a null value.")
                } else if (bundle.containsKey("imageUrl")) {
                    val imageUrl: String? = bundle.getString("imageUrl")
                    return FeedFragmentArgs(
                        analyticsDto,
                        slug,
                        title,
                        imageUrl
                    )
                } else {
                    return FeedFragmentArgs(
                        analyticsDto,
                        slug,
                        title,
                        null
                    )
                }
            } else {
                throw UnsupportedOperationException(AnalyticsDto::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }
}
