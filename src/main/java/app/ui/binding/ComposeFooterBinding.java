/*
 * Holds an existing ComposeView as its own root; it has no inflate method, so callers pass in a
 * view they already built.
 */
package app.ui.binding;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

public final class ComposeFooterBinding implements ViewBinding {
    public final ComposeView composeView;

    public ComposeFooterBinding(ComposeView composeView) {
        this.composeView = composeView;
    }

    @Override
    public ComposeView getRoot() {
        return composeView;
    }
}
