/*
 * Holds the two navigation arguments for the audio show screen and rebuilds them from a Bundle.
 * Both strings must be present and non-null, or IllegalArgumentException is thrown.
 */
package com.sydarix.qub.toolbox.audio.show

import android.os.Bundle
import androidx.navigation.NavArgs

data class AudioShowFragmentArgs(
    val slug: String,
    val audioShowTitle: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AudioShowFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read.
            bundle.classLoader = AudioShowFragmentArgs::class.java.classLoader
            // A missing key and a key mapped to null each throw, with different messages, so a
            // null never reaches the constructor.
            val __slug : String?
            if (bundle.containsKey("slug")) {
                __slug = bundle.getString("slug")
                if (__slug == null) {
                    throw IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"slug\" is missing and does not have an android:defaultValue")
            }
            val __audioShowTitle : String?
            if (bundle.containsKey("audioShowTitle")) {
                __audioShowTitle = bundle.getString("audioShowTitle")
                if (__audioShowTitle == null) {
                    throw IllegalArgumentException("Argument \"audioShowTitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"audioShowTitle\" is missing and does not have an android:defaultValue")
            }
            // This line is reached only after both checks pass, so the nullable locals are
            // smart-cast to String. For example, a bundle with slug "a" and no audioShowTitle
            // throws at the title check.
            return AudioShowFragmentArgs(__slug, __audioShowTitle)
        }
    }
}
