/*
 * Holds typed references to the category screen's action bar, loading-error Compose view, list and
 * view animator under a ConstraintLayout root. The constructor only stores what it is given;
 * getRoot returns the root.
 */
package databinding;

import android.view.View;
import android.widget.ViewAnimator;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_category.xml, bound by id.
 */
public final class FragmentCategoryBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final PageIndicator sectionActionBar;

  public final ComposeView sectionLoadingErrorComposeView;

  public final RecyclerView sectionRecyclerView;

  /**
   * A ViewAnimator displays one of its children at a time.
   */
  public final ViewAnimator sectionViewAnimator;

  /**
   * Arguments are positional and stored unchecked, so a null passed here stays null in the public
   * field.
   */
  public FragmentCategoryBinding(ConstraintLayout rootView,
      PageIndicator sectionActionBar,
      ComposeView sectionLoadingErrorComposeView,
      RecyclerView sectionRecyclerView,
      ViewAnimator sectionViewAnimator) {
    this.rootView = rootView;
    this.sectionActionBar = sectionActionBar;
    this.sectionLoadingErrorComposeView = sectionLoadingErrorComposeView;
    this.sectionRecyclerView = sectionRecyclerView;
    this.sectionViewAnimator = sectionViewAnimator;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
