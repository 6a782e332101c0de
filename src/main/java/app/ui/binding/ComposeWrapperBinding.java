/*
 * Holds one ComposeView stored as composeWrapper and returned by getRoot. inflate builds it from
 * ComposeOnlyBinding.create with the caller's inflater, parent and attach flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

public final class ComposeWrapperBinding implements ViewBinding {

    public final ComposeView composeWrapper;

    public ComposeWrapperBinding(ComposeView composeWrapper) {
        this.composeWrapper = composeWrapper;
    }

    @Override
    public ComposeView getRoot() {
        return composeWrapper;
    }

    public static ComposeWrapperBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Any attaching to parent happens inside create.
        return new ComposeWrapperBinding(ComposeOnlyBinding.create(inflater, parent, attachToParent));
    }
}
