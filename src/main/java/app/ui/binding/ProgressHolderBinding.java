package app.ui.binding;

import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

/**
 * Combines two nested bindings with a ProgressBar; each nested binding keeps its own views.
 */
public final class ProgressHolderBinding implements ViewBinding {

    public final ConstraintImageTextBinding header;
    public final ProgressBar progressBar;
    public final ConstraintIconTextBinding item;

    public ProgressHolderBinding(ConstraintImageTextBinding header, ProgressBar progressBar, ConstraintIconTextBinding item) {
        this.header = header;
        this.progressBar = progressBar;
        this.item = item;
    }
}
