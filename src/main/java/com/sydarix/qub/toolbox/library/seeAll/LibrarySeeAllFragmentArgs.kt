/*
 * Parses the see-all screen's navigation arguments from a Bundle into a value object. fromBundle
 * requires owner, mediaTypes and title to be present and non-null and throws
 * IllegalArgumentException otherwise. downloadsOnly defaults to false when it is absent.
 */
package com.sydarix.qub.toolbox.library.seeAll

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.sydarix.qub.common.media.dto.ContentOwnerEnum
import java.io.Serializable

data class LibrarySeeAllFragmentArgs(
    val owner: ContentOwnerEnum,
    val mediaTypes: Array<String>,
    val title: String,
    val downloadsOnly: Boolean
) : NavArgs {

    companion object{
        @JvmStatic
        fun fromBundle(bundle: Bundle) : LibrarySeeAllFragmentArgs {
            // Sets this class's loader on the bundle so the stored owner value can be resolved
            // when it is read back.
            bundle.setClassLoader(LibrarySeeAllFragmentArgs::class.java.classLoader)
            if(bundle.containsKey("owner")) {
                // owner is read with an untyped get and cast, so its class must be Parcelable or
                // Serializable; otherwise UnsupportedOperationException is thrown.
                if(Parcelable::class.java.isAssignableFrom(ContentOwnerEnum::class.java) ||
                    Serializable::class.java.isAssignableFrom(ContentOwnerEnum::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    val owner = bundle.get("owner") as ContentOwnerEnum? ?: throw IllegalArgumentException("Argument \"owner\" is marked as non-null but was passed a null value.")
                    if(bundle.containsKey("mediaTypes")) {
                        val mediaTypes = bundle.getStringArray("mediaTypes") ?: throw IllegalArgumentException("Argument \"mediaTypes\" is marked as non-null but was passed a null value.")
                        if(bundle.containsKey("title")) {
                            val title = bundle.getString("title") ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                            // The checks run in the order owner, mediaTypes, title, so the first
                            // missing key decides which exception the caller gets.
                            return LibrarySeeAllFragmentArgs(owner, mediaTypes, title, bundle.getBoolean("downloadsOnly", false))
                        } else throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
                    }
                    else throw IllegalArgumentException("Required argument \"mediaTypes\" is missing and does not have an android:defaultValue")
                }
                else throw UnsupportedOperationException(ContentOwnerEnum::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum." )
            }
            else throw IllegalArgumentException("Required argument \"owner\" is missing and does not have an android:defaultValue")
        }
    }
}
