package app.ui.binding;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds exactly one ComposeView, stored as given without checks.
 */
public final class ComposeOnlyBinding implements ViewBinding {
    public final ComposeView composeView;

    public ComposeOnlyBinding(ComposeView composeView) {
        this.composeView = composeView;
    }

    @Override
    public ComposeView getRoot() {
        return composeView;
    }
}
