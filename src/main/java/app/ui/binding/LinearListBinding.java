package app.ui.binding;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.device2.LayoutBinding;

/**
 * The ConstraintLayout root is accepted but not stored. Only the linear layout and recycler view
 * are kept.
 */
public final class LinearListBinding implements LayoutBinding {
    public final LinearLayout linearLayout;
    public final RecyclerView recyclerView;

    public LinearListBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, RecyclerView recyclerView) {
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
    }
}
