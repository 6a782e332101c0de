/*
 * Routes LiveData updates to one of seven OverlayView handlers chosen by the construction-time
 * index. Boolean and String handlers alternate, so each index must be registered on a LiveData of
 * the matching type.
 */
package com.jwplayer.ui.views;

import androidx.lifecycle.Observer;

// Forwards an observed value to the OverlayView handler picked by caseIndex.
public final class OverlayViewObserver implements Observer {
    public final int caseIndex;
    public final OverlayView overlayView;
    public OverlayViewObserver(
            OverlayView overlayView, int i) {
        this.caseIndex = i;
        this.overlayView = overlayView;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        final OverlayView overlayView = this.overlayView;
        // Even indexes 0, 2 and 4 plus the default are mixed by type: 0 is Boolean, 2 and 4 are
        // String. Odd indexes 1, 3 and 5 are all Boolean.
        switch (this.caseIndex) {
            case 0:
                OverlayView.onBooleanChanged0(overlayView, (Boolean) obj);
                return;
            case 1:
                OverlayView.onBooleanChanged1(overlayView, (Boolean) obj);
                return;
            case 2:
                OverlayView.onStringChanged2(overlayView, (String) obj);
                return;
            case 3:
                OverlayView.onBooleanChanged3(overlayView, (Boolean) obj);
                return;
            case 4:
                OverlayView.onStringChanged4(overlayView, (String) obj);
                return;
            case 5:
                OverlayView.onBooleanChanged5(overlayView, (Boolean) obj);
                return;
            // Every index outside 0 to 5 goes to onStringChanged6, so the value must be a String.
            default:
                OverlayView.onStringChanged6(overlayView, (String) obj);
                return;
        }
    }
}
