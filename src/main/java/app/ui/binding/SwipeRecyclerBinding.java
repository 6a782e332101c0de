/*
 * Binds a SwipeRefreshLayout root around a RecyclerView; the refresh layout doubles as the binding
 * root.
 */
package app.ui.binding;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class SwipeRecyclerBinding implements ViewBinding {
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;

    public SwipeRecyclerBinding(SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView) {
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
    }

    /**
     * The return type is narrowed to SwipeRefreshLayout, so callers need no cast.
     */
    @Override
    public SwipeRefreshLayout getRoot() {
        return swipeRefresh;
    }
}
