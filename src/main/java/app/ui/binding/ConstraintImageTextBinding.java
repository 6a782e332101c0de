/*
 * Holds a ConstraintLayout root with an icon image and a title text. The constructor takes the
 * image first and the root last, unlike constructors here that lead with the root.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintImageTextBinding implements ViewBinding {

    public final ConstraintLayout headerRootLayout;
    public final TextView mainTitle;
    public final ImageView drawableIcon;

    public ConstraintImageTextBinding(ImageView drawableIcon, TextView mainTitle, ConstraintLayout rootView) {
        this.headerRootLayout = rootView;
        this.mainTitle = mainTitle;
        this.drawableIcon = drawableIcon;
    }

    @Override
    public ConstraintLayout getRoot() {
        return headerRootLayout;
    }
}
