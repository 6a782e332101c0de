// Stand-in for the sectioned RecyclerView adapter's Section: a header and a run of items shown by a SectionedRecyclerViewAdapter.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Section {
    final e_2 parameters;

    protected Section(e_2 parameters) {
        this.parameters = parameters;
    }

    final boolean hasHeader() {
        return parameters.b != null;
    }

    /** Number of rows: the header, if any, and the items. */
    final int getSectionItemsTotal() {
        // No footer row and no loading, failed or empty row are counted, unlike the library's
        // Section, whose total follows its state and footer.
        return (hasHeader() ? 1 : 0) + a();
    }

    /** The number of items. */
    public abstract int a();

    /** The holder of a header view. */
    public RecyclerView.ViewHolder m(View view) {
        throw new UnsupportedOperationException("You need to implement getHeaderViewHolder() if you set headerResourceId");
    }

    /** The holder of an item view. */
    public abstract RecyclerView.ViewHolder p(View view);

    /** Binds the header. */
    public void K(RecyclerView.ViewHolder holder) {
    }

    /** Binds the item at the position within the section. */
    public abstract void M(RecyclerView.ViewHolder holder, int position);
}
