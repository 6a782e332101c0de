/*
 * Holds the page-error layout: a ConstraintLayout root, an inner error container, an image, a
 * message text and a reload button. With no bind here, the constructor stores whatever views the
 * caller passes.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of layout_page_error.xml, bound by id.
 */
public final class PageErrorLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * An inner container, kept separate from rootView, so code can act on the error block without
   * touching the root.
   */
  public final ConstraintLayout pageErrorLayout;

  public final ImageView pageErrorImageView;

  public final TextView pageErrorTextView;

  public final Button reloadPageButton;

  public PageErrorLayoutBinding(ConstraintLayout rootView,
      ConstraintLayout pageErrorLayout,
      ImageView pageErrorImageView,
      TextView pageErrorTextView,
      Button reloadPageButton) {
    this.rootView = rootView;
    this.pageErrorLayout = pageErrorLayout;
    this.pageErrorImageView = pageErrorImageView;
    this.pageErrorTextView = pageErrorTextView;
    this.reloadPageButton = reloadPageButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
