/*
 * Wraps a lone ComposeView as a binding root and provides create, the shared builder that the
 * other Compose bindings' inflate methods call.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

public final class ComposeOnlyBinding implements ViewBinding {
    public final ComposeView composeView;

    public ComposeOnlyBinding(ComposeView composeView) {
        this.composeView = composeView;
    }

    @Override
    public ComposeView getRoot() {
        return composeView;
    }

    public static ComposeOnlyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ComposeOnlyBinding(create(inflater, parent, attachToParent));
    }

    /** A ComposeView filling the parent's width, added to parent when attachToParent is set. */
    static ComposeView create(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Only the inflater's context is used; no layout resource is read.
        ComposeView composeView = new ComposeView(inflater.getContext());
        // Params are set before addView, so the parent sizes the view to its full width and the
        // content's height.
        composeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (attachToParent) {
            parent.addView(composeView);
        }
        return composeView;
    }
}
