package app.ui.binding;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import a6.a_2;

public final class NestedRecyclerBinding implements a_2 {

    public final RecyclerView playerRecyclerview;

    /**
     * Gives access to the RecyclerView inside a layout rooted in a NestedScrollView.
     */
    public NestedRecyclerBinding(NestedScrollView playerLayout, RecyclerView playerRecyclerview) {
        this.playerRecyclerview = playerRecyclerview;
    }
}
