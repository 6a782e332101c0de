/*
 * Binds an image and a text view, deriving the root from the image's parent instead of taking it
 * as an argument.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {
    public final View rootView;
    public final ImageView imageView;
    public final TextView textView;

    public ImageTextBinding(ImageView imageView, TextView textView) {
        // The image must already be attached, or getRoot returns null.
        this.rootView = (View) imageView.getParent();
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
