package app.ui.binding;

import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import a6.a_2;

/**
 * Gives access to the WebView container of a ConstraintLayout-rooted layout.
 */
public final class WebContainerBinding implements a_2 {

    public final WebView webContainer;

    public WebContainerBinding(ConstraintLayout rootView, WebView webContainer) {
        this.webContainer = webContainer;
    }
}
