/*
 * Routes LiveData updates to one of four PlaybackRatesSubmenuView handlers by a fixed index. Two
 * handlers take Booleans, one takes a List and one takes a String.
 */
package com.jwplayer.ui.views;

import androidx.lifecycle.Observer;

import java.util.List;

// Forwards an observed value to the PlaybackRatesSubmenuView handler picked by caseIndex.
public final class PlaybackRatesSubmenuViewObserver implements Observer {
    public final int caseIndex;
    public final PlaybackRatesSubmenuView submenuView;
    public PlaybackRatesSubmenuViewObserver(
            PlaybackRatesSubmenuView playbackRatesSubmenuView, int i) {
        this.caseIndex = i;
        this.submenuView = playbackRatesSubmenuView;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        final PlaybackRatesSubmenuView submenuView = this.submenuView;
        // Indexes 0 and 1 take Boolean values.
        switch (this.caseIndex) {
            case 0:
                PlaybackRatesSubmenuView.onBooleanChanged0(submenuView, (Boolean) obj);
                return;
            case 1:
                PlaybackRatesSubmenuView.onBooleanChanged1(submenuView, (Boolean) obj);
                return;
            case 2:
                // Index 2 gets a raw List; its element type is not checked at this cast.
                PlaybackRatesSubmenuView.onListChanged(submenuView, (List) obj);
                return;
            // Any other index expects a String.
            default:
                PlaybackRatesSubmenuView.onStringChanged(submenuView, (String) obj);
                return;
        }
    }
}
