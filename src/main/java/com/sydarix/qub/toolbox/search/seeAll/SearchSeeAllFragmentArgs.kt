/*
 * Holds the three required string arguments of the see-all search screen and rebuilds them from a
 * Bundle. fromBundle checks query, then category, then title, and throws IllegalArgumentException
 * at the first one that is missing or null.
 */
package com.sydarix.qub.toolbox.search.seeAll

import android.os.Bundle
import androidx.navigation.NavArgs

public data class SearchSeeAllFragmentArgs(
    public val query: String,
    public val category: String,
    public val title: String,
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): SearchSeeAllFragmentArgs {
            // Sets the class loader so the bundle can unparcel its contents with this class's
            // loader before the keys are read.
            bundle.setClassLoader(SearchSeeAllFragmentArgs::class.java.classLoader)
            val __query : String?
            if (bundle.containsKey("query")) {
                __query = bundle.getString("query")
                if (__query == null) {
                    throw IllegalArgumentException("Argument \"query\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"query\" is missing and does not have an android:defaultValue")
            }
            val __category : String?
            if (bundle.containsKey("category")) {
                __category = bundle.getString("category")
                if (__category == null) {
                    throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            // All three locals are proven non-null here, so they pass to the non-null constructor
            // parameters without casts.
            return SearchSeeAllFragmentArgs(__query, __category, __title)
        }
    }
}
