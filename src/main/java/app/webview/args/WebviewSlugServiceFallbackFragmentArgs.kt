/*
 * Reads a required url and an optional title from a navigation Bundle. Url is checked first, so a
 * bad url throws before the title is looked at.
 */
package app.webview.args

import android.os.Bundle
import androidx.annotation.Keep
import androidx.navigation.NavArgs

@Keep
public data class WebviewSlugServiceFallbackFragmentArgs(
  public val url: String,
  public val title: String?
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): WebviewSlugServiceFallbackFragmentArgs {
      bundle.classLoader = WebviewSlugServiceFallbackFragmentArgs::class.java.classLoader
      val url: String?
      if (bundle.containsKey("url")) {
        url = bundle.getString("url")
        if (url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      val title: String?
      if (bundle.containsKey("title")) {
        title = bundle.getString("title")
      } else {
        title = null
      }
      return WebviewSlugServiceFallbackFragmentArgs(url, title)
    }
  }
}
