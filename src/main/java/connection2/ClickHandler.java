/*
 * Click listener that passes the view and stored fragment to a static ConnectionFragment handler
 * by mode: 0 register, 1 continue, any other value login.
 */
package connection2;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {

    public final ConnectionFragment owner;

    // Selects which ConnectionFragment click handler is run.
    public final int mode;

    public ClickHandler(ConnectionFragment owner, int mode) {

        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {

        switch (mode) {

            case 0:

                ConnectionFragment.onRegisterClick(owner, view);

                break;

            case 1:

                ConnectionFragment.onContinueClick(owner, view);

                break;

            // Login is the default, so any mode other than 0 or 1 runs onLoginClick.
            default:

                ConnectionFragment.onLoginClick(owner, view);

                break;
        }
    }
}
