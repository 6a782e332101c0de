/*
 * Turns a navigation `Bundle` into typed arguments for the video parent screen. `fromBundle`
 * checks the three required arguments in order: slug, title, then the analytics object. It builds
 * the data class only when all three are present and non-null. Any failure throws before later
 * arguments are read.
 */
package com.sydarix.qub.toolbox.video.videoParent

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.sydarix.qub.common.media.dto.AnalyticsDto
import java.io.Serializable

data class VideoParentFragmentArgs(
  val slug: String,
  val videoParentTitle: String,
  val analyticsDto: AnalyticsDto
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): VideoParentFragmentArgs {
      // The bundle must use this class loader before the parcelable or serializable `AnalyticsDto`
      // is unmarshalled, or its class may not resolve.
      bundle.setClassLoader(VideoParentFragmentArgs::class.java.classLoader)
      // A key that is absent and a key mapped to null are rejected with different messages. For
      // example, a bundle holding "slug" = null fails here without reaching the title.
      val __slug : String?
      if (bundle.containsKey("slug")) {
        __slug = bundle.getString("slug")
        if (__slug == null) {
          throw IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"slug\" is missing and does not have an android:defaultValue")
      }
      val __videoParentTitle : String?
      if (bundle.containsKey("videoParentTitle")) {
        __videoParentTitle = bundle.getString("videoParentTitle")
        if (__videoParentTitle == null) {
          throw IllegalArgumentException("Argument \"videoParentTitle\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"videoParentTitle\" is missing and does not have an android:defaultValue")
      }
      val __analyticsDto : AnalyticsDto?
      if (bundle.containsKey("analyticsDto")) {
        // Checks at runtime that `AnalyticsDto` can be stored in a bundle, then reads it with an
        // untyped `get` and casts it. A type that is neither parcelable nor serializable raises
        // `UnsupportedOperationException`.
        if (Parcelable::class.java.isAssignableFrom(AnalyticsDto::class.java) ||
            Serializable::class.java.isAssignableFrom(AnalyticsDto::class.java)) {
          __analyticsDto = bundle.get("analyticsDto") as AnalyticsDto?
        } else {
          throw UnsupportedOperationException(AnalyticsDto::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__analyticsDto == null) {
          throw IllegalArgumentException("Argument \"analyticsDto\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"analyticsDto\" is missing and does not have an android:defaultValue")
      }
      // Every value has passed its null check, so all three constructor parameters receive
      // non-null values.
      return VideoParentFragmentArgs(__slug, __videoParentTitle, __analyticsDto)
    }
  }
}
