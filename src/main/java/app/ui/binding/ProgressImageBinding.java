package app.ui.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;

import app.device2.LayoutBinding;

/**
 * Stores the progress bar, thumbnail and icon as given, without null checks.
 */
public final class ProgressImageBinding implements LayoutBinding {
    public final ProgressBar progressBar;
    public final ImageView thumbnail;
    public final ImageView icon;

    public ProgressImageBinding(ProgressBar progressBar, ImageView thumbnail, ImageView icon) {
        this.progressBar = progressBar;
        this.thumbnail = thumbnail;
        this.icon = icon;
    }
}
