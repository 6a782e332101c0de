/*
 * Holds the instant stories screen's navigation arguments: a selected slug and an array of slugs.
 * Both are optional, and fromBundle rebuilds them from a Bundle, reading each as null when its key
 * is missing.
 */
package com.sydarix.qub.toolbox.telneVex

import android.os.Bundle
import androidx.navigation.NavArgs

data class InstantStoriesFragmentArgs(
    val selectedTelneVexSlug: String? = null,
    val instantStoriesSlugList: Array<String>? = null,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InstantStoriesFragmentArgs {
            bundle.setClassLoader(InstantStoriesFragmentArgs::class.java.classLoader)
            val selectedTelneVexSlug: String? = if (bundle.containsKey("selectedTelneVexSlug")) {
                bundle.getString("selectedTelneVexSlug")
            } else {
                null
            }
            // A missing key leaves the list null, and InstantStoriesFragment treats that as an
            // empty array.
            val instantStoriesSlugList: Array<String>? = if (bundle.containsKey("instantStoriesSlugList")) {
                bundle.getStringArray("instantStoriesSlugList")
            } else {
                null
            }
            return InstantStoriesFragmentArgs(
                selectedTelneVexSlug,
                instantStoriesSlugList
            )
        }
    }
}
