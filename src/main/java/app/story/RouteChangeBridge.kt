/*
 * Exposes notifyRouteChange to page JavaScript, passing each reported URL to onRouteChanged.
 */
package app.story

import android.webkit.JavascriptInterface

class RouteChangeBridge(private val onRouteChanged: (String) -> Unit) {
    @JavascriptInterface
    fun notifyRouteChange(url: String) {
        onRouteChanged(url)
    }
}
