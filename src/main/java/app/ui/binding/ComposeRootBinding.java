/*
 * Wraps one ComposeView stored as composeRoot, which is also what getRoot returns, with no lookup
 * of any kind.
 */
package app.ui.binding;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

public final class ComposeRootBinding implements ViewBinding {

    public final ComposeView composeRoot;

    public ComposeRootBinding(ComposeView composeRoot) {
        this.composeRoot = composeRoot;
    }

    @Override
    public ComposeView getRoot() {
        return composeRoot;
    }
}
