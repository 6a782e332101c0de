/*
 * Binds a layout made of one ImageView, which is both its only field and its root.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class SingleImageBinding implements ViewBinding {
    public final ImageView imageView;

    public SingleImageBinding(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public ImageView getRoot() {
        return imageView;
    }
}
