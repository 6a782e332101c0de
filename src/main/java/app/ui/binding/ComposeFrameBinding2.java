package app.ui.binding;

import androidx.compose.ui.platform.ComposeView;

import a6.a_2;

/**
 * Wraps one ComposeView frame, stored as given with no check.
 */
public final class ComposeFrameBinding2 implements a_2 {

    public final ComposeView composeFrame;

    public ComposeFrameBinding2(ComposeView composeFrame) {
        this.composeFrame = composeFrame;
    }
}
