/*
 * Wraps the WebView JS reply boundary object in a public reply-proxy type.
 */
package androidx.webkit.internal;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class JsReplyProxyAdapter extends androidx.webkit.JavaScriptReplyProxy {

    public JsReplyProxyBoundaryInterface proxy;
}
