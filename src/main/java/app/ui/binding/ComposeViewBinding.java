package app.ui.binding;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

/**
 * Wraps one ComposeView, stored as given with no lookup or null check.
 */
public final class ComposeViewBinding implements ViewBinding {

    public final ComposeView composeView;

    public ComposeViewBinding(ComposeView composeView) {
        this.composeView = composeView;
    }

    @Override
    public ComposeView getRoot() {
        return composeView;
    }
}
