/*
 * Carries a destination's optional slug argument and converts it to and from a Bundle under the
 * key "slug".
 */
package com.sydarix.qub.toolbox.telneVex

import android.os.Bundle
import androidx.navigation.NavArgs

data class TelneVexFragmentArgs(
    val slug: String? = null,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The key is written even for a null slug, so fromBundle finds it and reads null back.
        result.putString("slug", this.slug)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TelneVexFragmentArgs {
            bundle.setClassLoader(TelneVexFragmentArgs::class.java.classLoader)
            val slug: String? = if (bundle.containsKey("slug")) {
                bundle.getString("slug")
            } else {
                null
            }
            return TelneVexFragmentArgs(
                slug
            )
        }
    }
}
