package app.ui.binding;

import androidx.compose.ui.platform.ComposeView;

import app.device2.LayoutBinding;

/**
 * Wraps one ComposeView, stored as given without any checks.
 */
public final class ComposeCardBinding implements LayoutBinding {
    public final ComposeView composeView;

    public ComposeCardBinding(ComposeView composeView) {
        this.composeView = composeView;
    }
}
