package app.ui.binding;

import androidx.compose.ui.platform.ComposeView;

import a6.a_2;

/**
 * Wraps one ComposeView root, stored as given with no lookup.
 */
public final class ComposeRootBinding implements a_2 {

    public final ComposeView composeRoot;

    public ComposeRootBinding(ComposeView composeRoot) {
        this.composeRoot = composeRoot;
    }
}
