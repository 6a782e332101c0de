/*
 * Binding whose root is one ComposeView made in code; inflate reuses ComposeOnlyBinding.create to
 * build it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

public final class ComposeSectionBinding implements ViewBinding {
    public final ComposeView composeView;

    public ComposeSectionBinding(ComposeView composeView) {
        this.composeView = composeView;
    }

    @Override
    public ComposeView getRoot() {
        return composeView;
    }

    /**
     * The boolean decides whether create adds the view to parent before it is wrapped here.
     */
    public static ComposeSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ComposeSectionBinding(ComposeOnlyBinding.create(inflater, parent, attachToParent));
    }
}
