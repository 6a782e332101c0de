package app.ui.binding;

import android.widget.ImageView;

import app.device2.LayoutBinding;

/**
 * Holds one ImageView, stored as given without any checks.
 */
public final class SingleImageBinding implements LayoutBinding {
    public final ImageView imageView;

    public SingleImageBinding(ImageView imageView) {
        this.imageView = imageView;
    }
}
