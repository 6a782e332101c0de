package app.ui.binding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.device2.LayoutBinding;
import widget.AppBarLayoutView;

/**
 * The root CoordinatorLayout argument is not stored; a second CoordinatorLayout is kept instead.
 * The collapsing toolbar comes last in the constructor but is declared first among the fields.
 */
public final class CollapsingHeaderBinding implements LayoutBinding {
    public final CollapsingToolbarLayout collapsingToolbar;
    public final CoordinatorLayout coordinatorLayout;
    public final AppBarLayoutView appBarBinding;
    public final RecyclerView recyclerView;

    public CollapsingHeaderBinding(CoordinatorLayout rootLayout, CoordinatorLayout coordinatorLayout, AppBarLayoutView appBarBinding, RecyclerView recyclerView, CollapsingToolbarLayout collapsingToolbar) {
        this.coordinatorLayout = coordinatorLayout;
        this.appBarBinding = appBarBinding;
        this.recyclerView = recyclerView;
        this.collapsingToolbar = collapsingToolbar;
    }
}
