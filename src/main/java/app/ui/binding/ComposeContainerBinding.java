package app.ui.binding;

import androidx.compose.ui.platform.ComposeView;

import a6.a_2;

/**
 * Wraps one ComposeView container, stored as given without any lookup.
 */
public final class ComposeContainerBinding implements a_2 {

    public final ComposeView composeContainer;

    public ComposeContainerBinding(ComposeView composeContainer) {
        this.composeContainer = composeContainer;
    }
}
