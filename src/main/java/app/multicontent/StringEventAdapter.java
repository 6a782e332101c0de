/*
 * Forwards a pair of strings to one of three static expiration handlers, picked by a fixed action
 * code, with the stored target cast to the handler's adapter type.
 */
package app.multicontent;

import app.license.PairListener;
import search.ui.SearchCategorySectionAdapter;

public final class StringEventAdapter implements PairListener {

    public final int action;
    public final Object target;

    public StringEventAdapter(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override public void onPair(String first, String second) {
        // The target must be an instance of the adapter type its action expects, since each branch
        // casts it and a mismatch throws ClassCastException.
        switch (action) {
            case 0: MultiContentAdapter.setReferenceExpiration((MultiContentAdapter) target, first, second); break;
            case 1: SearchCategorySectionAdapter.handleExpiry((SearchCategorySectionAdapter) target, first, second); break;
            default: app.seeall.MultiContentAdapter.onExpirationUpdated((app.seeall.MultiContentAdapter) target, first, second); break;
        }
    }
}
