/*
 * One callback; implementers receive the player's WebView through setWebView.
 */
package web;

import android.webkit.WebView;

/**
 * Takes the player's web view once it exists.
 */
public interface WebViewAware {
    void setWebView(WebView webView);
}
