/*
 * Holds slug, title and link type as navigation arguments and rebuilds them from a Bundle. The
 * slug is required, while the title and link type are optional.
 */
package app.pagetheme

import android.os.Bundle
import androidx.navigation.NavArgs

data class PageThemeFragmentArgs(
    val slug: String,
    val title: String?,
    val linkType: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PageThemeFragmentArgs {
            bundle.setClassLoader(PageThemeFragmentArgs::class.java.classLoader)
            // A missing key and a key mapped to null both throw IllegalArgumentException, so slug
            // is never null.
            val slug: String = if (bundle.containsKey("slug")) {
                bundle.getString("slug") ?: throw IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"slug\" is missing and does not have an android:defaultValue")
            }
            // Absent optional keys become null. For example, a bundle holding only slug "home"
            // yields ("home", null, null).
            val title: String? = if (bundle.containsKey("title")) {
                bundle.getString("title")
            } else {
                null
            }
            val linkType: String? = if (bundle.containsKey("linkType")) {
                bundle.getString("linkType")
            } else {
                null
            }
            return PageThemeFragmentArgs(slug, title, linkType)
        }
    }
}
