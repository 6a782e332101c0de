// Stand-in for the WebView support library boundary interface of a JavaScript reply proxy (androidx.webkit's link to the WebView provider).
package org.chromium.support_lib_boundary;

/**
 * Unlike the WebView library's interface, this stub declares no methods, not even postMessage.
 */
public interface JsReplyProxyBoundaryInterface {
}
