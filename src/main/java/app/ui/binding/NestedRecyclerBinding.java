/*
 * Pairs a NestedScrollView root with the recycler view inside it. The constructor's first
 * argument, named playerLayout, becomes the root that getRoot returns.
 */
package app.ui.binding;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class NestedRecyclerBinding implements ViewBinding {
    public final NestedScrollView rootView;

    public final RecyclerView playerRecyclerview;

    public NestedRecyclerBinding(NestedScrollView playerLayout, RecyclerView playerRecyclerview) {
        this.rootView = playerLayout;
        this.playerRecyclerview = playerRecyclerview;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
