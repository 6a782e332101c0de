/*
 * Holds and parses the navigation arguments for the see-all screen. fromBundle reads four required
 * string keys, slug, title, owner and mediaType, and one optional key, sourceContentId. It throws
 * IllegalArgumentException when a required key is absent or holds null. The checks run in read
 * order, so the first failing key is the one reported.
 */
package com.sydarix.qub.toolbox.multicontent.seeAll

import android.os.Bundle
import androidx.annotation.Keep
import androidx.navigation.NavArgs

@Keep
data class MultiContentSeeAllFragmentArgs(
    val slug: String,
    val title: String,
    val owner: String,
    val mediaType: String,
    val sourceContentId: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MultiContentSeeAllFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read from
            // it.
            bundle.classLoader = MultiContentSeeAllFragmentArgs::class.java.classLoader

            // A required key fails in one of two ways: the key is absent, or it is present with a
            // null value. Each case has its own message.
            if (!bundle.containsKey("slug")) {
                throw IllegalArgumentException("Required argument \"slug\" is missing and does not have an android:defaultValue")
            }
            val slug = bundle.getString("slug")
                ?: throw IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("title")) {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val title = bundle.getString("title")
                ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
            // Whether the key is absent or present with null, the result is null.
            val sourceContentId = if (bundle.containsKey("sourceContentId")) bundle.getString("sourceContentId") else null
            if (!bundle.containsKey("owner")) {
                throw IllegalArgumentException("Required argument \"owner\" is missing and does not have an android:defaultValue")
            }
            val owner = bundle.getString("owner")
                ?: throw IllegalArgumentException("Argument \"owner\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("mediaType")) {
                throw IllegalArgumentException("Required argument \"mediaType\" is missing and does not have an android:defaultValue")
            }
            val mediaType = bundle.getString("mediaType")
                ?: throw IllegalArgumentException("Argument \"mediaType\" is marked as non-null but was passed a null value.")

            // Arguments are positional and follow the constructor's order, not the order in which
            // the keys were read.
            return MultiContentSeeAllFragmentArgs(
                slug,
                title,
                owner,
                mediaType,
                sourceContentId
            )
        }
    }
}
