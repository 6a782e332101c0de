package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.device2.LayoutBinding;

/**
 * The ConstraintLayout root is not stored. loadingBanner holds a nested binding rather than a
 * view, next to the text view, container and recycler view.
 */
public final class LoadingListBinding implements LayoutBinding {
    public final TextView textView;
    public final FrameLayout container;
    public final LinearRootBinding loadingBanner;
    public final RecyclerView recyclerView;

    public LoadingListBinding(ConstraintLayout constraintLayout, TextView textView, FrameLayout container, LinearRootBinding loadingBanner, RecyclerView recyclerView) {
        this.textView = textView;
        this.container = container;
        this.loadingBanner = loadingBanner;
        this.recyclerView = recyclerView;
    }
}
