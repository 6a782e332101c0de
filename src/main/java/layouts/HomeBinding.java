/*
 * Holds the home layout's views for typed access: the root ConstraintLayout, the loading recycler
 * binding and the search button.
 */
package layouts;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.RecyclerLoadingBinding;

/**
 * Views of fragment_home.xml, bound by id.
 */
public final class HomeBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * A nested binding for the included recycler loading layout, not a single view.
   */
  public final RecyclerLoadingBinding recyclerLoading;

  public final ImageButton searchButton;

  public HomeBinding(ConstraintLayout rootView,
      RecyclerLoadingBinding recyclerLoading,
      ImageButton searchButton) {
    this.rootView = rootView;
    this.recyclerLoading = recyclerLoading;
    this.searchButton = searchButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout passed to the constructor.
    return rootView;
  }
}
