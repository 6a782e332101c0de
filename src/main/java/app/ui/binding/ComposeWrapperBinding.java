package app.ui.binding;

import androidx.compose.ui.platform.ComposeView;

import a6.a_2;

/**
 * Wraps one ComposeView wrapper, stored as given with no lookup.
 */
public final class ComposeWrapperBinding implements a_2 {

    public final ComposeView composeWrapper;

    public ComposeWrapperBinding(ComposeView composeWrapper) {
        this.composeWrapper = composeWrapper;
    }
}
