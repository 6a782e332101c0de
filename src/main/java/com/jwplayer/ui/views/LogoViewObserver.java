/*
 * Routes LiveData updates to one of three Boolean handlers on LogoView, chosen by the index fixed
 * at construction.
 */
package com.jwplayer.ui.views;

import androidx.lifecycle.Observer;

// Forwards an observed value to the LogoView handler picked by caseIndex.
public final class LogoViewObserver implements Observer {
    public final int caseIndex;
    public final LogoView logoView;
    public LogoViewObserver(
            LogoView logoView, int i) {
        this.caseIndex = i;
        this.logoView = logoView;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        final LogoView logoView = this.logoView;
        // Indexes 0 and 1 select their own handlers.
        switch (this.caseIndex) {
            case 0:
                LogoView.onBooleanChanged0(logoView, (Boolean) obj);
                return;
            case 1:
                LogoView.onBooleanChanged1(logoView, (Boolean) obj);
                return;
            // Anything else, including negatives, calls onBooleanChanged2.
            default:
                LogoView.onBooleanChanged2(logoView, (Boolean) obj);
                return;
        }
    }
}
