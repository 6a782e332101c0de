/*
 * Holds the navigation arguments for a custom page and rebuilds them from a Bundle. Slug and title
 * are required and non-null, while customId may be absent. Equality, hashing and string output all
 * use these three fields.
 */
package custompage

import android.os.Bundle
import androidx.navigation.NavArgs

class CustomPageFragmentArgs(
    val slug: String,
    val title: String,
    val customId: String?
) : NavArgs {


    /**
     * @throws IllegalArgumentException
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CustomPageFragmentArgs {
            var __slug: String?
            var __title: String?
            var customIdTmp: String?
            bundle.setClassLoader(CustomPageFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("slug")) {
                __slug = bundle.getString("slug")
                if (__slug == null) {
                    throw IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"slug\" is missing and does not have an android:defaultValue")
            }
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            // A present key that maps to null also yields null, so it ends the same as an absent
            // key.
            if (bundle.containsKey("customId")) {
                customIdTmp = bundle.getString("customId")
            } else {
                customIdTmp = null
            }
            return CustomPageFragmentArgs(__slug, __title, customId = customIdTmp)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomPageFragmentArgs) return false
        if (this.slug != other.slug) return false
        if (this.title != other.title) return false
        if (this.customId != other.customId) return false
        return true
    }

    /**
     * Folds the fields with multiplier 31 in declaration order. For a null customId, Kotlin's
     * nullable hashCode gives 0, so the final step adds 0 after multiplying by 31.
     */
    override fun hashCode(): Int {
        var __result = 0
        __result = 31 * __result + slug.hashCode()
        __result = 31 * __result + title.hashCode()
        __result = 31 * __result + customId.hashCode()
        return __result
    }

    override fun toString(): String {
        return "CustomPageFragmentArgs(" +
                "slug=" + slug +
                ", title=" + title +
                ", customId=" + customId +
                ")"
    }
}
