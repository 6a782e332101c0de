/*
 * Binds a ConstraintLayout screen holding a divider, a frame container and a recycler view, all
 * supplied already found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * The ConstraintLayout root is kept as rootView, with the divider, container and recycler view.
 */
public final class RecyclerFrameBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * divider is kept as a plain View, so any view type can serve as it.
     */
    public final View divider;
    public final FrameLayout container;
    public final RecyclerView recyclerView;

    /**
     * The first argument becomes the root; the rest are stored under matching names.
     */
    public RecyclerFrameBinding(ConstraintLayout constraintLayout, View divider, FrameLayout container, RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.divider = divider;
        this.container = container;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
