/*
 * Holds a root ConstraintLayout with swipe and touch ImageViews. It has no bind or inflate, so
 * whoever builds it must pass views already found, and getRoot returns the root given to the
 * constructor.
 */
package app.ui.indicator;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of layout_instant_stories_tutorial.xml (the swipe/touch hints shown over the stories pager).
 */
public final class PageIndicator implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView swipeImageView;

  public final ImageView touchImageView;

  public PageIndicator(ConstraintLayout rootView, ImageView swipeImageView, ImageView touchImageView) {
    this.rootView = rootView;
    this.swipeImageView = swipeImageView;
    this.touchImageView = touchImageView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
