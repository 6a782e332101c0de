/*
 * Holds navigation arguments for an in-app webview screen and rebuilds them from a Bundle.
 * fromBundle requires a non-null url and falls back to a null title and a false useWebviewTitle.
 * equals, hashCode and toString cover all three fields, so two argument sets compare by value.
 */
package app.webview

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

class InternalWebviewFragmentArgs(
        val url: String,
        val title: String? = null,
        val useWebviewTitle: Boolean = false
) : NavArgs {

  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): InternalWebviewFragmentArgs {
      // Setting the class loader before any read lets the Bundle unparcel its contents with this
      // app's classes.
      bundle.classLoader = InternalWebviewFragmentArgs::class.java.classLoader
      val __url : String?
      if (bundle.containsKey("url")) {
        __url = bundle.getString("url")
        // A url key that is present but holds null is rejected just like a missing key; both cases
        // throw IllegalArgumentException.
        if (__url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
      } else {
        __title = null
      }
      val __useWebviewTitle : Boolean
      if (bundle.containsKey("useWebviewTitle")) {
        __useWebviewTitle = bundle.getBoolean("useWebviewTitle")
      } else {
        __useWebviewTitle = false
      }
      return InternalWebviewFragmentArgs(__url, __title, __useWebviewTitle)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is InternalWebviewFragmentArgs) return false
    if (this.url != other.url) return false
    if (this.title != other.title) return false
    if (this.useWebviewTitle != other.useWebviewTitle) return false
    return true
  }

  override fun hashCode(): Int {
    // Combines the fields with the usual 31 multiplier, and a null title contributes 0. So with a
    // null title the result is 31 * (31 * url hash + 0) + flag hash.
    var __result = url.hashCode()
    __result = 31 * __result + (title?.hashCode() ?: 0)
    __result = 31 * __result + useWebviewTitle.hashCode()
    return __result
  }

  override fun toString(): String {
    return "InternalWebviewFragmentArgs(url=$url, title=$title, useWebviewTitle=$useWebviewTitle)"
  }
}
