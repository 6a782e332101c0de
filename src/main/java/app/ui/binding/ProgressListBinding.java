/*
 * Groups a progress bar, a text view and a recycler view under one ConstraintLayout root, with
 * every view supplied by the caller.
 */
package app.ui.binding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * The ConstraintLayout root is kept as rootView. The progress bar, text view and recycler
 * view are stored.
 */
public final class ProgressListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ProgressBar progressBar;
    public final TextView textView;
    public final RecyclerView recyclerView;

    /**
     * The root is passed in directly rather than read from a child's parent, so it is set even
     * when the children are detached.
     */
    public ProgressListBinding(ConstraintLayout constraintLayout, ProgressBar progressBar, TextView textView, RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.progressBar = progressBar;
        this.textView = textView;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
