/*
 * Holds a ConstraintLayout root, an icon image and a title text. getRoot returns the layout stored
 * under the name headerRootLayout, and no lookup happens here.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintIconTextBinding implements ViewBinding {

    public final ConstraintLayout headerRootLayout;
    public final ImageView drawableIcon;
    public final TextView mainTitle;

    public ConstraintIconTextBinding(ConstraintLayout rootView, ImageView drawableIcon, TextView mainTitle) {
        this.headerRootLayout = rootView;
        this.drawableIcon = drawableIcon;
        this.mainTitle = mainTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return headerRootLayout;
    }

    // The int argument is ignored
    public ConstraintIconTextBinding(ConstraintLayout rootView, ImageView drawableIcon, TextView mainTitle, int variant) {
        // Assigns exactly what the three-argument constructor assigns, so instances built either
        // way are indistinguishable.
        this.headerRootLayout = rootView;
        this.drawableIcon = drawableIcon;
        this.mainTitle = mainTitle;
    }
}
