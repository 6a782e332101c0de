/*
 * Turns a click into a call to one of two static NextUpView click handlers, picked by the index
 * fixed at construction.
 */
package com.jwplayer.ui.views;

import android.view.View;

// Forwards a click to the NextUpView handler picked by caseIndex.
public final class NextUpViewClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final NextUpView nextUpView;
    public NextUpViewClickListener(
            NextUpView nextUpView, int i) {
        this.caseIndex = i;
        this.nextUpView = nextUpView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final NextUpView nextUpView = this.nextUpView;
        // Index 0 selects onViewClicked0.
        switch (this.caseIndex) {
            case 0:
                NextUpView.onViewClicked0(nextUpView, view);
                return;
            // Every other index, negatives included, calls onViewClicked1.
            default:
                NextUpView.onViewClicked1(nextUpView, view);
                return;
        }
    }
}
