/*
 * Wraps one ComposeView as its root. inflate gets that view from ComposeOnlyBinding.create and
 * passes the inflater, parent and attach flag through unchanged.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

public final class ComposeFrameBinding2 implements ViewBinding {

    public final ComposeView composeFrame;

    public ComposeFrameBinding2(ComposeView composeFrame) {
        this.composeFrame = composeFrame;
    }

    @Override
    public ComposeView getRoot() {
        return composeFrame;
    }

    public static ComposeFrameBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Whether the view gets added to parent is decided inside create, not here.
        return new ComposeFrameBinding2(ComposeOnlyBinding.create(inflater, parent, attachToParent));
    }
}
