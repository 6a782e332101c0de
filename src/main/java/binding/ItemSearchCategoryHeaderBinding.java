package binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of item_search_category_header.xml, bound by id.
 */
public final class ItemSearchCategoryHeaderBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView searchCategoryHeaderSeeAllTextView;

  public final TextView searchCategoryHeaderTextView;

  public ItemSearchCategoryHeaderBinding(ConstraintLayout rootView,
      TextView searchCategoryHeaderSeeAllTextView,
      TextView searchCategoryHeaderTextView) {
    this.rootView = rootView;
    this.searchCategoryHeaderSeeAllTextView = searchCategoryHeaderSeeAllTextView;
    this.searchCategoryHeaderTextView = searchCategoryHeaderTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
