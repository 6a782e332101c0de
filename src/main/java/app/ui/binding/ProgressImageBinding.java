/*
 * Binds a progress bar, thumbnail and icon, taking the root from the progress bar's parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

public final class ProgressImageBinding implements ViewBinding {
    public final View rootView;
    public final ProgressBar progressBar;
    public final ImageView thumbnail;
    public final ImageView icon;

    public ProgressImageBinding(ProgressBar progressBar, ImageView thumbnail, ImageView icon) {
        // The progress bar must be attached before construction; otherwise the root is null.
        this.rootView = (View) progressBar.getParent();
        this.progressBar = progressBar;
        this.thumbnail = thumbnail;
        this.icon = icon;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
