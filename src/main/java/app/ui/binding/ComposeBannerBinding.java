package app.ui.binding;

import androidx.compose.ui.platform.ComposeView;

import app.device2.LayoutBinding;

/**
 * Wraps one ComposeView, assigned directly from the constructor argument.
 */
public final class ComposeBannerBinding implements LayoutBinding {
    public final ComposeView composeView;

    public ComposeBannerBinding(ComposeView composeView) {
        this.composeView = composeView;
    }
}
