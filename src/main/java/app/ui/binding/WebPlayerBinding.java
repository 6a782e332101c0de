package app.ui.binding;

import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The ConstraintLayout root is kept as rootView. playerBinding and bannerBinding are nested bindings,
 * and only container and webView are views.
 */
public final class WebPlayerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ActionBarBinding playerBinding;
    public final FrameLayout container;
    public final LinearRootBinding bannerBinding;
    public final WebView webView;

    public WebPlayerBinding(ConstraintLayout constraintLayout, ActionBarBinding playerBinding, FrameLayout container, LinearRootBinding bannerBinding, WebView webView) {
        this.rootView = constraintLayout;
        this.playerBinding = playerBinding;
        this.container = container;
        this.bannerBinding = bannerBinding;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
