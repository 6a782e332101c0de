/*
 * Holds a single code-built ComposeView as the binding root, created through
 * ComposeOnlyBinding.create by inflate.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

public final class ComposeTileBinding implements ViewBinding {
    public final ComposeView composeView;

    public ComposeTileBinding(ComposeView composeView) {
        this.composeView = composeView;
    }

    @Override
    public ComposeView getRoot() {
        return composeView;
    }

    /**
     * parent is only needed when attachToParent is true; otherwise the view comes back unattached.
     */
    public static ComposeTileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ComposeTileBinding(ComposeOnlyBinding.create(inflater, parent, attachToParent));
    }
}
