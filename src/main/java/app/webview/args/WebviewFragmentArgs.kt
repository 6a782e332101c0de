/*
 * Reads one required url out of a navigation Bundle into an argument holder, throwing
 * IllegalArgumentException instead of returning an incomplete object.
 */
package app.webview.args

import android.os.Bundle
import androidx.annotation.Keep
import androidx.navigation.NavArgs

@Keep
public data class WebviewFragmentArgs(
  public val url: String
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): WebviewFragmentArgs {
      bundle.classLoader = WebviewFragmentArgs::class.java.classLoader
      val url: String?
      if (bundle.containsKey("url")) {
        url = bundle.getString("url")
        if (url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      return WebviewFragmentArgs(url)
    }
  }
}
