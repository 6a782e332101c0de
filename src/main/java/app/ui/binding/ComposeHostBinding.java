/*
 * Holds a single ComposeView, and getRoot hands back that same view as given to the constructor,
 * with no lookups or casts.
 */
package app.ui.binding;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

public final class ComposeHostBinding implements ViewBinding {

    public final ComposeView composeContainer;

    public ComposeHostBinding(ComposeView composeContainer) {
        this.composeContainer = composeContainer;
    }

    @Override
    public ComposeView getRoot() {
        return composeContainer;
    }
}
