/*
 * Holds a ConstraintLayout root with a logo image and a text view. The constructor takes the image
 * and the text before the root, and getRoot returns that root.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageTextConstraintBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ImageView drawableLogo;
    public final TextView androidCurseForge;

    public ImageTextConstraintBinding(ImageView drawableLogo, TextView androidCurseForge, ConstraintLayout rootView) {
        this.rootView = rootView;
        this.drawableLogo = drawableLogo;
        this.androidCurseForge = androidCurseForge;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
