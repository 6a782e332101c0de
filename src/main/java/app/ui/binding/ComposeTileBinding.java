package app.ui.binding;

import androidx.compose.ui.platform.ComposeView;

import app.device2.LayoutBinding;

/**
 * Holds one ComposeView, assigned directly from the constructor argument.
 */
public final class ComposeTileBinding implements LayoutBinding {
    public final ComposeView composeView;

    public ComposeTileBinding(ComposeView composeView) {
        this.composeView = composeView;
    }
}
