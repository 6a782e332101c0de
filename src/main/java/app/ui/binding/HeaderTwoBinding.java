/*
 * Holds a header row's views: a root, a button, two image views and a region text view. All are
 * stored from the constructor, with no lookup or null check.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sydarix.qub.toolbox.RoundedImageView;

/**
 * Views of item_header_two, looked up by HeaderTwoDelegate and handed over in constructor order.
 */
public final class HeaderTwoBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final Button headerTwoButton;

    public final ImageView headerTwoImage;

    public final TextView headerTwoRegionTextView;

    public final RoundedImageView headerTwoRoundedImageView;

    /**
     * Arguments must follow this order. headerTwoImage takes a plain ImageView and
     * headerTwoRoundedImageView a RoundedImageView, and each is stored unchanged.
     */
    public HeaderTwoBinding(ConstraintLayout rootView, Button headerTwoButton, ImageView headerTwoImage, TextView headerTwoRegionTextView, RoundedImageView headerTwoRoundedImageView) {
        this.rootView = rootView;
        this.headerTwoButton = headerTwoButton;
        this.headerTwoImage = headerTwoImage;
        this.headerTwoRegionTextView = headerTwoRegionTextView;
        this.headerTwoRoundedImageView = headerTwoRoundedImageView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
