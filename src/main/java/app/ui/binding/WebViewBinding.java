/*
 * Holds a ConstraintLayout root and a WebView field named engageWebView, both passed in directly,
 * with getRoot returning the layout.
 */
package app.ui.binding;

import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final WebView engageWebView;

    public WebViewBinding(ConstraintLayout rootView, WebView engageWebView) {
        this.rootView = rootView;
        this.engageWebView = engageWebView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
