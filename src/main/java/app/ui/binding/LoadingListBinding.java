package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * The ConstraintLayout root is kept as rootView. loadingBanner holds a nested binding rather than a
 * view, next to the text view, container and recycler view.
 */
public final class LoadingListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView textView;
    public final FrameLayout container;
    public final LinearRootBinding loadingBanner;
    public final RecyclerView recyclerView;

    public LoadingListBinding(ConstraintLayout constraintLayout, TextView textView, FrameLayout container, LinearRootBinding loadingBanner, RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.textView = textView;
        this.container = container;
        this.loadingBanner = loadingBanner;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
