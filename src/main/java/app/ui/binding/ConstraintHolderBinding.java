/*
 * Groups a ConstraintLayout root with a validation text view and a nested RecyclerLoadingBinding,
 * whose own views are reached through that field rather than directly from this class.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintHolderBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final RecyclerLoadingBinding recyclerLoading;
    public final TextView validationTextView;

    public ConstraintHolderBinding(ConstraintLayout rootView, RecyclerLoadingBinding recyclerLoading, TextView validationTextView) {
        this.rootView = rootView;
        this.recyclerLoading = recyclerLoading;
        this.validationTextView = validationTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
