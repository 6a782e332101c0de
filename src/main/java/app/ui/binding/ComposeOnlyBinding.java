package app.ui.binding;

import androidx.compose.ui.platform.ComposeView;

import app.device2.LayoutBinding;

/**
 * Holds exactly one ComposeView, stored as given without checks.
 */
public final class ComposeOnlyBinding implements LayoutBinding {
    public final ComposeView composeView;

    public ComposeOnlyBinding(ComposeView composeView) {
        this.composeView = composeView;
    }
}
