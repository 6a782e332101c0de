// JW Player SDK stand-in (SDK not served): the ad container and its ad web view.
package com.jwplayer.ima;

import android.view.ViewGroup;
import android.webkit.WebView;

public class WebViewTracker {
    public final ViewGroup container;
    /** The web view shown while an ad plays; null when none. */
    public WebView webView;

    public WebViewTracker(ViewGroup container) {
        this.container = container;
    }
}
