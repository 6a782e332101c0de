/*
 * Wraps one ComposeView that is both its only reference and its root, so getRoot returns exactly
 * the view given to the constructor.
 */
package app.ui.binding;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

public final class ComposeContainerBinding implements ViewBinding {

    public final ComposeView composeContainer;

    public ComposeContainerBinding(ComposeView composeContainer) {
        this.composeContainer = composeContainer;
    }

    @Override
    public ComposeView getRoot() {
        return composeContainer;
    }
}
