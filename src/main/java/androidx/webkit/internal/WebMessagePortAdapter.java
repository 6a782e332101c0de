/*
 * Wraps the WebView message-port boundary object in a public port type; the field stays null until
 * assigned.
 */
package androidx.webkit.internal;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

public final class WebMessagePortAdapter extends androidx.webkit.WebMessagePortCompat {

    public WebMessagePortBoundaryInterface proxy;
}
