/*
 * Rebuilds a set of NavArgs from a Bundle, where storySlug is required and the other two keys are
 * optional. fromBundle reads each key in turn and throws IllegalArgumentException if storySlug is
 * missing or holds null.
 */
package com.sydarix.qub.toolbox.story

import android.os.Bundle
import androidx.navigation.NavArgs

data class StoryWebviewFragmentArgs(
    val storySlug: String,
    val bypassEmbargo: String?,
    val isFromNotification: Boolean
) : NavArgs {

    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StoryWebviewFragmentArgs {
            // The class loader is set before any read so that the Bundle can unparcel its contents
            // with this app's classes.
            bundle.classLoader = StoryWebviewFragmentArgs::class.java.classLoader
            val __storySlug : String?
            if (bundle.containsKey("storySlug")) {
                __storySlug = bundle.getString("storySlug")
                if (__storySlug == null) {
                    throw IllegalArgumentException("Argument \"storySlug\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"storySlug\" is missing and does not have an android:defaultValue")
            }
            // A missing key and a key that holds null both give null here.
            val __bypassEmbargo: String? = if (bundle.containsKey("bypassEmbargo")) {
                bundle.getString("bypassEmbargo")
            } else null

            // An absent key defaults to false.
            val __isFromNotification: Boolean = if (bundle.containsKey("isFromNotification")) {
                bundle.getBoolean("isFromNotification")
            } else false

            return StoryWebviewFragmentArgs(__storySlug, __bypassEmbargo, __isFromNotification)
        }
    }
}
