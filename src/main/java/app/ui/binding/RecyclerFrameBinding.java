package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.device2.LayoutBinding;

/**
 * The ConstraintLayout root is accepted but not stored. Only the divider, container and recycler
 * view are kept.
 */
public final class RecyclerFrameBinding implements LayoutBinding {
    public final View divider;
    public final FrameLayout container;
    public final RecyclerView recyclerView;

    public RecyclerFrameBinding(ConstraintLayout constraintLayout, View divider, FrameLayout container, RecyclerView recyclerView) {
        this.divider = divider;
        this.container = container;
        this.recyclerView = recyclerView;
    }
}
