/*
 * Holds the hyperlocal region item's ConstraintLayout root, region image and region text. The
 * constructor stores them as passed, and getRoot returns the root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of item_hyperlocal_region.xml, bound by id.
 */
public final class ItemHyperlocalRegionBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView itemRegionImageView;

  public final TextView itemRegionTextView;

  /**
   * Unlike the field order, the root comes last here, after the image and the text.
   */
  public ItemHyperlocalRegionBinding(ImageView itemRegionImageView,
      TextView itemRegionTextView,
      ConstraintLayout rootView) {
    this.rootView = rootView;
    this.itemRegionImageView = itemRegionImageView;
    this.itemRegionTextView = itemRegionTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
