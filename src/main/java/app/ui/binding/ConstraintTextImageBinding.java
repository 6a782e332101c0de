/*
 * Holds a ConstraintLayout root, a title text and an icon image. The constructor's order is image,
 * title, root, so callers must not pass the root first even though getRoot returns it.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintTextImageBinding implements ViewBinding {

    public final ConstraintLayout headerRootLayout;
    public final TextView mainTitle;
    public final ImageView drawableIcon;

    public ConstraintTextImageBinding(ImageView drawableIcon, TextView mainTitle, ConstraintLayout rootView) {
        this.headerRootLayout = rootView;
        this.mainTitle = mainTitle;
        this.drawableIcon = drawableIcon;
    }

    @Override
    public ConstraintLayout getRoot() {
        return headerRootLayout;
    }
}
