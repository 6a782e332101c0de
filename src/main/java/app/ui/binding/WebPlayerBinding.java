package app.ui.binding;

import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.device2.LayoutBinding;

/**
 * The ConstraintLayout root is not stored. playerBinding and bannerBinding are nested bindings,
 * and only container and webView are views.
 */
public final class WebPlayerBinding implements LayoutBinding {
    public final ActionBarBinding2 playerBinding;
    public final FrameLayout container;
    public final LinearRootBinding bannerBinding;
    public final WebView webView;

    public WebPlayerBinding(ConstraintLayout constraintLayout, ActionBarBinding2 playerBinding, FrameLayout container, LinearRootBinding bannerBinding, WebView webView) {
        this.playerBinding = playerBinding;
        this.container = container;
        this.bannerBinding = bannerBinding;
        this.webView = webView;
    }
}
