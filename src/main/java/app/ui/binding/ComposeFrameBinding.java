package app.ui.binding;

import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import app.device2.LayoutBinding;

/**
 * The FrameLayout argument is accepted but not kept; only the ComposeView is stored.
 */
public final class ComposeFrameBinding implements LayoutBinding {
    public final ComposeView composeView;

    public ComposeFrameBinding(FrameLayout frameLayout, ComposeView composeView) {
        this.composeView = composeView;
    }
}
