/*
 * Routes a click on a list row to a per-adapter handler, chosen by an index fixed at construction.
 * The adapter and the row position are captured when the listener is made. Indexes 0 and 1 cast
 * the adapter to PlaylistAdapter. Every other index casts it to o_2, so the adapter passed in must
 * match the index.
 */
package com.jwplayer.ui.views.adapters;

import android.view.View;

import androidx.media3.ui.o_2;
import androidx.media3.ui.x_2;
import androidx.recyclerview.widget.RecyclerView;

// Forwards a click on an adapter item to the handler picked by caseIndex.
public final class AdapterClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final RecyclerView.Adapter adapter;
    /**
     * The adapter position at bind time; it is captured here and not looked up again at click
     * time.
     */
    public final int position;
    public AdapterClickListener(RecyclerView.Adapter adapter, int position, int caseIndex) {
        this.caseIndex = caseIndex;
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                // PlaylistAdapter attaches index 0 to its next-up card, which passes the position
                // unchanged.
                PlaylistAdapter.dispatchPlaylistItemSelect((PlaylistAdapter) this.adapter, this.position, view);
                return;
            case 1:
                // PlaylistAdapter attaches index 1 to its poster rows, which adjust the position
                // for the related offset.
                PlaylistAdapter.dispatchPlaylistItemClick((PlaylistAdapter) this.adapter, this.position, view);
                return;
            default:
                // Passing a PlaylistAdapter with this index would throw ClassCastException here.
                o_2 selectionAdapter = (o_2) this.adapter;
                int selectedPosition = selectionAdapter.s;
                int clickedPosition = this.position;
                x_2 controlView = selectionAdapter.t;
                // x_2.b is called with r at the clicked position only when that position differs
                // from the adapter's s field. Clicking the entry already matching s skips straight
                // to the dismiss below.
                if (clickedPosition != selectedPosition) {
                    x_2.b(controlView, selectionAdapter.r[clickedPosition]);
                }
                // Runs in both branches, so dismiss is called on t's k field on every click.
                controlView.k.dismiss();
                return;
        }
    }
}
