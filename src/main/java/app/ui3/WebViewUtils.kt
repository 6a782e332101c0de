/*
 * Reloads the current page by running window.location.reload() as JavaScript.
 */
package app.ui3

import android.webkit.WebView

fun WebView.reloadPage() {
    loadUrl("javascript:window.location.reload()")
}
