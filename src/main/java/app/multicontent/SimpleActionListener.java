/*
 * Sends a click to one of two static CardMultiViewHolder handlers that take only the view, chosen
 * by a fixed action code.
 */
package app.multicontent;

import android.view.View;

public final class SimpleActionListener implements View.OnClickListener {

    public final int action;

    public SimpleActionListener(int action) {
        this.action = action;
    }

    @Override public void onClick(View view) {
        // Only 0 selects the view-taking handler; any other code uses the other one.
        switch (action) {
            case 0: CardMultiViewHolder.invokeNoOpClickView(view); break;
            default: CardMultiViewHolder.invokeNoOpClick(view); break;
        }
    }
}
