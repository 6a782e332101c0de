/*
 * Binding whose root is a single ComposeView created in code; inflate hands the view construction
 * to ComposeOnlyBinding.create.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

public final class ComposeCardBinding implements ViewBinding {
    public final ComposeView composeView;

    public ComposeCardBinding(ComposeView composeView) {
        this.composeView = composeView;
    }

    @Override
    public ComposeView getRoot() {
        return composeView;
    }

    /**
     * With attachToParent false the new view is returned without being added to parent, and parent
     * is not touched.
     */
    public static ComposeCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ComposeCardBinding(ComposeOnlyBinding.create(inflater, parent, attachToParent));
    }
}
