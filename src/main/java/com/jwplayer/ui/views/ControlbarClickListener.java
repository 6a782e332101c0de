/*
 * Turns a view click into a call to one of six static click handlers on ControlbarView. The
 * handler is picked by the index given at construction, so one listener class can serve several
 * controls on the same bar.
 */
package com.jwplayer.ui.views;

import android.view.View;

// Forwards a click to the ControlbarView handler picked by caseIndex.
public final class ControlbarClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and never changed, so each listener instance always calls the same
     * handler.
     */
    public final int caseIndex;
    public final ControlbarView controlbar;
    public ControlbarClickListener(
            ControlbarView controlbarView, int i) {
        this.caseIndex = i;
        this.controlbar = controlbarView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final ControlbarView controlbarView = this.controlbar;
        // Indexes 0 to 4 map to onViewClicked0 through onViewClicked4.
        switch (this.caseIndex) {
            case 0:
                ControlbarView.onViewClicked0(controlbarView, view);
                return;
            case 1:
                ControlbarView.onViewClicked1(controlbarView, view);
                return;
            case 2:
                ControlbarView.onViewClicked2(controlbarView, view);
                return;
            case 3:
                ControlbarView.onViewClicked3(controlbarView, view);
                return;
            case 4:
                ControlbarView.onViewClicked4(controlbarView, view);
                return;
            // Every other value, negatives included, lands here, so an unexpected index still
            // fires onViewClicked5 instead of being ignored.
            default:
                ControlbarView.onViewClicked5(controlbarView, view);
                return;
        }
    }
}
