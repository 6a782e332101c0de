/*
 * Routes a view click to one of four static ProfileFragment handlers, passing the stored fragment
 * and the clicked view; the index fixed at construction picks the handler, so one listener class
 * can serve several buttons.
 */
package app.profile2;

import android.view.View;

import com.zendevex.clubillico.profile.ProfileFragment;

// Forwards clicks to the ProfileFragment handler selected by the index.

public final class ProfileClickListener implements View.OnClickListener {

    public final ProfileFragment fragment;
    public final int index;

    public ProfileClickListener(ProfileFragment fragment, int index) {
        this.fragment = fragment; this.index = index;
    }

    @Override
    public final void onClick(View v) {
        switch(this.index){
            case 0:
                ProfileFragment.onAccountClick(this.fragment, v);
                break;
            case 1:
                ProfileFragment.onLoginClick(this.fragment, v);
                break;
            case 2:
                ProfileFragment.onSearchClick(this.fragment, v);
                break;
            // Any index other than 0, 1 or 2, negatives included, reaches the subscribe handler.
            default:
                ProfileFragment.onSubscribeClick(this.fragment, v);
                break;
        }
    }

}
