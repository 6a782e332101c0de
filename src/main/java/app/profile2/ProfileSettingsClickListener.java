/*
 * Routes a view click to one of six static ProfileSettingsFragment handlers with the stored
 * fragment and the clicked view; the index given at construction picks which one, so a single
 * listener class can serve each settings row.
 */
package app.profile2;

import android.view.View;

import com.zendevex.clubillico.profile.ProfileSettingsFragment;

// Forwards clicks to the ProfileSettingsFragment handler selected by the index.

public final class ProfileSettingsClickListener implements View.OnClickListener {

    public final ProfileSettingsFragment fragment;
    public final int index;

    public ProfileSettingsClickListener(ProfileSettingsFragment fragment, int index) {
        this.fragment = fragment; this.index = index;
    }

    @Override
    public final void onClick(View v) {
        switch(this.index) {
            case 0:
                ProfileSettingsFragment.onEvaluateAppClick(fragment,v);
                break;
            case 1:
                ProfileSettingsFragment.onCommentAppClick(fragment,v);
                break;
            case 2:
                ProfileSettingsFragment.onHelpClick(fragment,v);
                break;
            case 3:
                ProfileSettingsFragment.onContactUsClick(fragment,v);
                break;
            case 4:
                ProfileSettingsFragment.onTermsClick(fragment,v);
                break;
            // Every index outside 0 to 4, negatives included, lands on the privacy handler, so a
            // wrong index opens that handler instead of throwing.
            default:
                ProfileSettingsFragment.onPrivacyClick(fragment,v);
                break;
        }
    }
}
