/*
 * Routes LiveData updates to one of five NextUpView handlers by a fixed index. Each value is cast
 * to Boolean, String or Integer to match the handler.
 */
package com.jwplayer.ui.views;

import androidx.lifecycle.Observer;

// Forwards an observed value to the NextUpView handler picked by caseIndex.
public final class NextUpViewObserver implements Observer {
    public final int caseIndex;
    public final NextUpView nextUpView;
    public NextUpViewObserver(
            NextUpView nextUpView, int i) {
        this.caseIndex = i;
        this.nextUpView = nextUpView;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        final NextUpView nextUpView = this.nextUpView;
        // Indexes 0 and 1 take Booleans, and indexes 2 and 3 take Strings.
        switch (this.caseIndex) {
            case 0:
                NextUpView.onBooleanChanged0(nextUpView, (Boolean) obj);
                return;
            case 1:
                NextUpView.onBooleanChanged1(nextUpView, (Boolean) obj);
                return;
            case 2:
                NextUpView.onStringChanged2(nextUpView, (String) obj);
                return;
            case 3:
                NextUpView.onStringChanged3(nextUpView, (String) obj);
                return;
            // Any other index takes an Integer, so pairing an unknown index with a non-Integer
            // LiveData throws ClassCastException.
            default:
                NextUpView.onIntegerChanged(nextUpView, (Integer) obj);
                return;
        }
    }
}
