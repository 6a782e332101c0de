/*
 * Wraps one ComposeView as both field and root. Its inflate obtains the view from
 * ComposeOnlyBinding.create, forwarding inflater, parent and attach flag as received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

public final class ComposeViewBinding implements ViewBinding {

    public final ComposeView composeView;

    public ComposeViewBinding(ComposeView composeView) {
        this.composeView = composeView;
    }

    @Override
    public ComposeView getRoot() {
        return composeView;
    }

    public static ComposeViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching to parent, if any, is left entirely to create.
        return new ComposeViewBinding(ComposeOnlyBinding.create(inflater, parent, attachToParent));
    }
}
