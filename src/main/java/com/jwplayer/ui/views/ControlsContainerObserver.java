/*
 * Routes LiveData updates to three Boolean handlers on ControlsContainerView. The index is chosen
 * at construction, and each value is cast to Boolean before the handler sees it.
 */
package com.jwplayer.ui.views;

import androidx.lifecycle.Observer;

// Forwards an observed value to the ControlsContainerView handler picked by caseIndex.
public final class ControlsContainerObserver implements Observer {
    public final int caseIndex;
    public final ControlsContainerView controlsContainer;
    public ControlsContainerObserver(
            ControlsContainerView controlsContainerView, int i) {
        this.caseIndex = i;
        this.controlsContainer = controlsContainerView;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        final ControlsContainerView controlsContainerView = this.controlsContainer;
        // Index 0 or 1 selects its own handler.
        switch (this.caseIndex) {
            case 0:
                ControlsContainerView.onBooleanChanged0(controlsContainerView, (Boolean) obj);
                return;
            case 1:
                ControlsContainerView.onBooleanChanged1(controlsContainerView, (Boolean) obj);
                return;
            // Every other index, including values above 2 and negatives, goes to
            // onBooleanChanged2. A non-Boolean value throws ClassCastException at the cast.
            default:
                ControlsContainerView.onBooleanChanged2(controlsContainerView, (Boolean) obj);
                return;
        }
    }
}
