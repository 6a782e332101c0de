package app.ui.binding;

import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import a6.a_2;

/**
 * Gives access to the WebView of a layout rooted in a ConstraintLayout.
 */
public final class WebViewBinding implements a_2 {

    public final WebView engageWebView;

    public WebViewBinding(ConstraintLayout rootView, WebView engageWebView) {
        this.engageWebView = engageWebView;
    }
}
