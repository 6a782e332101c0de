/*
 * Holds a logo image, a progress bar and a version text, taking its root from the logo's parent
 * rather than receiving it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ImageProgressTextBinding implements ViewBinding {
    public final View rootView;

    public final ImageView settingsLogoView;
    public final ProgressBar settingsProgressBar;
    public final TextView settingsVersionTextView;


    public ImageProgressTextBinding(ImageView settingsLogoView, ProgressBar settingsProgressBar, TextView settingsVersionTextView) {
        // Requires the logo view to have a parent at construction. With no parent the root is null
        // and getRoot returns null, and a parent that is not a View fails the cast.
        this.rootView = (View) settingsLogoView.getParent();
        this.settingsLogoView = settingsLogoView;
        this.settingsProgressBar = settingsProgressBar;
        this.settingsVersionTextView = settingsVersionTextView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
