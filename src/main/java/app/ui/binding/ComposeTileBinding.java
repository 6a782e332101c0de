package app.ui.binding;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds one ComposeView, assigned directly from the constructor argument.
 */
public final class ComposeTileBinding implements ViewBinding {
    public final ComposeView composeView;

    public ComposeTileBinding(ComposeView composeView) {
        this.composeView = composeView;
    }

    @Override
    public ComposeView getRoot() {
        return composeView;
    }
}
