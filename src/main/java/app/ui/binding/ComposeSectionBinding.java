package app.ui.binding;

import androidx.compose.ui.platform.ComposeView;

import app.device2.LayoutBinding;

/**
 * Holds one ComposeView, stored as given without checks.
 */
public final class ComposeSectionBinding implements LayoutBinding {
    public final ComposeView composeView;

    public ComposeSectionBinding(ComposeView composeView) {
        this.composeView = composeView;
    }
}
