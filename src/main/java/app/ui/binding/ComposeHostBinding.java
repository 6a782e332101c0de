package app.ui.binding;

import androidx.compose.ui.platform.ComposeView;

import a6.a_2;

/**
 * Wraps one ComposeView as the host; it is stored as given, unchecked.
 */
public final class ComposeHostBinding implements a_2 {

    public final ComposeView composeContainer;

    public ComposeHostBinding(ComposeView composeContainer) {
        this.composeContainer = composeContainer;
    }
}
