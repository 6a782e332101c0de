/*
 * Rebuilds the four navigation arguments of a radio block screen from a Bundle. fromBundle reads
 * the keys in a fixed order (id, slug, title, picture) and throws IllegalArgumentException at the
 * first key that is absent. The id and slug must also hold a non-null string, while the title and
 * picture may be null as long as their keys are present.
 */
package com.sydarix.qub.toolbox.radio

import android.os.Bundle
import androidx.navigation.NavArgs

data class RadioBlockFragmentArgs(
    val radioBlockId: String,
    val radioBlockSlug: String,
    val radioBlockTitle: String?,
    val radioBlockPicture: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RadioBlockFragmentArgs {
            // Sets the loader the bundle uses when it unparcels its values, before any key is
            // read.
            bundle.classLoader = RadioBlockFragmentArgs::class.java.classLoader
            val __radioBlockId : String?
            if (bundle.containsKey("radioBlockId")) {
                __radioBlockId = bundle.getString("radioBlockId")
                // A present key with a null value, as from putString("radioBlockId", null), is
                // rejected here too, not only a missing key.
                if (__radioBlockId == null) {
                    throw IllegalArgumentException("Argument \"radioBlockId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"radioBlockId\" is missing and does not have an android:defaultValue")
            }
            val __radioBlockSlug : String?
            if (bundle.containsKey("radioBlockSlug")) {
                __radioBlockSlug = bundle.getString("radioBlockSlug")
                if (__radioBlockSlug == null) {
                    throw IllegalArgumentException("Argument \"radioBlockSlug\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"radioBlockSlug\" is missing and does not have an android:defaultValue")
            }
            val __radioBlockTitle : String?
            if (bundle.containsKey("radioBlockTitle")) {
                // Unlike the id and slug, a null stored under this key is accepted and becomes a
                // null title; only an absent key throws.
                __radioBlockTitle = bundle.getString("radioBlockTitle")
            } else {
                throw IllegalArgumentException("Required argument \"radioBlockTitle\" is missing and does not have an android:defaultValue")
            }
            val __radioBlockPicture : String?
            if (bundle.containsKey("radioBlockPicture")) {
                __radioBlockPicture = bundle.getString("radioBlockPicture")
            } else {
                throw IllegalArgumentException("Required argument \"radioBlockPicture\" is missing and does not have an android:defaultValue")
            }
            // Reaching this line means every key was present and both non-null fields passed their
            // checks.
            return RadioBlockFragmentArgs(__radioBlockId, __radioBlockSlug, __radioBlockTitle, __radioBlockPicture)
        }
    }
}
