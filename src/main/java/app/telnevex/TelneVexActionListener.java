/*
 * Turns clicks into calls on TelneVexFragment's static bridge methods, with the fragment and the
 * action code fixed at construction.
 */
package app.telnevex;

import android.view.View;

import com.sydarix.qub.toolbox.telneVex.TelneVexFragment;

public final class TelneVexActionListener implements View.OnClickListener {

    public final int action;
    public final TelneVexFragment fragment;

    public TelneVexActionListener(TelneVexFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override public void onClick(View view) {
        // Codes 0, 1 and 2 map to previous, next and close; any other code, including 3, triggers
        // retry.
        switch (action) {
            case 0: TelneVexFragment.bridgePreviousClick(fragment, view); break;
            case 1: TelneVexFragment.bridgeNextClick(fragment, view); break;
            case 2: TelneVexFragment.bridgeCloseClick(fragment, view); break;
            default: TelneVexFragment.bridgeRetryClick(fragment, view); break;
        }
    }
}
