/*
 * Typed holder for the page screen's four optional string arguments, rebuilt from a Bundle by
 * fromBundle.
 */
package com.sydarix.qub.toolbox.page

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class PageFragmentArgs(
    val slug: String?,
    val title: String?,
    val linkType: String?,
    val imageUrl: String?,
) : NavArgs {

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun fromBundle(bundle: Bundle): PageFragmentArgs {
            // The class loader is set before any value is read from the Bundle.
            bundle.setClassLoader(PageFragmentArgs::class.java.classLoader)
            // A missing key gives null instead of an error, and the three keys below are handled
            // the same way.
            val slug = if (bundle.containsKey("slug")) bundle.getString("slug") else null
            val title = if (bundle.containsKey("title")) bundle.getString("title") else null
            val linkType = if (bundle.containsKey("linkType")) bundle.getString("linkType") else null
            val imageUrl = if (bundle.containsKey("imageUrl")) bundle.getString("imageUrl") else null
            return PageFragmentArgs(slug, title, linkType, imageUrl)
        }
    }
}
