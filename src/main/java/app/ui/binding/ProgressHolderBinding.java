/*
 * Combines two nested header-style bindings with a progress bar, and derives its root from the
 * parent of the header binding's root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

public final class ProgressHolderBinding implements ViewBinding {
    public final View rootView;

    public final ConstraintImageTextBinding header;
    public final ProgressBar progressBar;
    public final ConstraintIconTextBinding item;

    public ProgressHolderBinding(ConstraintImageTextBinding header, ProgressBar progressBar, ConstraintIconTextBinding item) {
        // The header's root must already have a View parent, otherwise rootView is null.
        this.rootView = (View) header.getRoot().getParent();
        this.header = header;
        this.progressBar = progressBar;
        this.item = item;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
