/*
 * Reads two required strings, a slug and a title, out of a navigation Bundle into an immutable
 * argument holder. fromBundle either returns a complete object or throws IllegalArgumentException.
 */
package app.webview.args

import android.os.Bundle
import androidx.annotation.Keep
import androidx.navigation.NavArgs

@Keep
public data class SlugWebviewFragmentArgs(
  public val slug: String,
  public val title: String
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SlugWebviewFragmentArgs {
      bundle.classLoader = SlugWebviewFragmentArgs::class.java.classLoader
      val slug: String?
      if (bundle.containsKey("slug")) {
        slug = bundle.getString("slug")
        if (slug == null) {
          throw IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"slug\" is missing and does not have an android:defaultValue")
      }
      val title: String?
      if (bundle.containsKey("title")) {
        title = bundle.getString("title")
        if (title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      return SlugWebviewFragmentArgs(slug, title)
    }
  }
}
