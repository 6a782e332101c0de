/*
 * Routes LiveData updates to one of four ErrorView handlers, chosen by the construction-time
 * index, after casting the value to that handler's type.
 */
package com.jwplayer.ui.views;

import androidx.lifecycle.Observer;

// Forwards an observed value to the ErrorView handler picked by caseIndex.
public final class ErrorViewObserver implements Observer {
    public final int caseIndex;
    public final ErrorView errorView;
    public ErrorViewObserver(
            ErrorView errorView, int i) {
        this.caseIndex = i;
        this.errorView = errorView;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        final ErrorView errorView = this.errorView;

        // Indexes 0 and 1 take Booleans, index 2 takes a String, and any other index takes an
        // Integer.
        switch (this.caseIndex) {
            case 0:
                ErrorView.onBooleanChanged0(errorView, (Boolean) obj);
                return;
            case 1:
                ErrorView.onBooleanChanged1(errorView, (Boolean) obj);
                return;
            case 2:
                ErrorView.onStringChanged(errorView, (String) obj);
                return;
            // Because the default expects an Integer, an unknown index on a non-Integer LiveData
            // throws ClassCastException.
            default:
                ErrorView.onIntegerChanged(errorView, (Integer) obj);
                return;
        }
    }
}
