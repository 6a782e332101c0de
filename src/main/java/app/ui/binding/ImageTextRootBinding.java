/*
 * Holds a page item's ConstraintLayout together with its image and title. The layout is passed
 * last to the constructor and is what getRoot returns.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageTextRootBinding implements ViewBinding {

    public final ConstraintLayout pageItemLayout;
    public final ImageView pageItemImage;
    public final TextView pageItemTitle;

    public ImageTextRootBinding(ImageView pageItemImage, TextView pageItemTitle, ConstraintLayout pageItemLayout) {
        this.pageItemLayout = pageItemLayout;
        this.pageItemImage = pageItemImage;
        this.pageItemTitle = pageItemTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return pageItemLayout;
    }
}
