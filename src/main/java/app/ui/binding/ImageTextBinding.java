package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import app.device2.LayoutBinding;

/**
 * Stores one image view and one text view as given.
 */
public final class ImageTextBinding implements LayoutBinding {
    public final ImageView imageView;
    public final TextView textView;

    public ImageTextBinding(ImageView imageView, TextView textView) {
        this.imageView = imageView;
        this.textView = textView;
    }
}
