package app.ui.binding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.viewbinding.ViewBinding;
import databinding.AppBarLayoutView;

/**
 * The root CoordinatorLayout is kept as rootView; a second CoordinatorLayout is kept beside it.
 * The collapsing toolbar comes last in the constructor but is declared first among the fields.
 */
public final class CollapsingHeaderBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final CoordinatorLayout coordinatorLayout;
    public final AppBarLayoutView appBarBinding;
    public final RecyclerView recyclerView;

    public CollapsingHeaderBinding(CoordinatorLayout rootLayout, CoordinatorLayout coordinatorLayout, AppBarLayoutView appBarBinding, RecyclerView recyclerView, CollapsingToolbarLayout collapsingToolbar) {
        this.rootView = rootLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.appBarBinding = appBarBinding;
        this.recyclerView = recyclerView;
        this.collapsingToolbar = collapsingToolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
