/*
 * Pairs a ConstraintLayout root with the WebView it contains. Both arrive through the constructor,
 * and getRoot returns the layout.
 */
package app.ui.binding;

import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class WebContainerBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final WebView webContainer;

    public WebContainerBinding(ConstraintLayout rootView, WebView webContainer) {
        this.rootView = rootView;
        this.webContainer = webContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
