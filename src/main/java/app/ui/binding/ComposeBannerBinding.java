/*
 * Wraps one ComposeView as a binding root; inflate builds it in code through
 * ComposeOnlyBinding.create, not from a layout resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

public final class ComposeBannerBinding implements ViewBinding {
    public final ComposeView composeView;

    public ComposeBannerBinding(ComposeView composeView) {
        this.composeView = composeView;
    }

    @Override
    public ComposeView getRoot() {
        return composeView;
    }

    /**
     * parent is used only when attachToParent is true, in which case the new view is added to it.
     */
    public static ComposeBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ComposeBannerBinding(ComposeOnlyBinding.create(inflater, parent, attachToParent));
    }
}
