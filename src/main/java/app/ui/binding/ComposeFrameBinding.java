/*
 * Binds a FrameLayout root and the ComposeView inside it, so getRoot returns the frame while the
 * Compose view stays reachable as a field.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

/**
 * The FrameLayout root is kept as rootView, beside the ComposeView.
 */
public final class ComposeFrameBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ComposeView composeView;

    public ComposeFrameBinding(FrameLayout frameLayout, ComposeView composeView) {
        this.rootView = frameLayout;
        this.composeView = composeView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
