/*
 * Holds a linear layout and a recycler view under a ConstraintLayout root, all three already found
 * by the caller.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * The ConstraintLayout root is kept as rootView, with the linear layout and recycler view.
 */
public final class LinearListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout linearLayout;
    public final RecyclerView recyclerView;

    /**
     * Arguments are stored in order; the root is the first argument, not derived from the other
     * views.
     */
    public LinearListBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
