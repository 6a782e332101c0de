// Stand-in for the WebView support library boundary interface of a web message port (androidx.webkit's link to the WebView provider).
package org.chromium.support_lib_boundary;

/**
 * Unlike the WebView library's interface, this stub declares no methods: no postMessage, close or
 * setWebMessageCallback.
 */
public interface WebMessagePortBoundaryInterface {
}
