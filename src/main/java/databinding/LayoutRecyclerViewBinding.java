/*
 * Holds a LinearLayout root and its RecyclerView. There is no bind or inflate here, so a caller
 * must find both views and pass them to the constructor, which stores them as given.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of layout_recycler_view.xml, bound by id.
 */
public final class LayoutRecyclerViewBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RecyclerView layoutRecyclerView;

  public LayoutRecyclerViewBinding(LinearLayout rootView, RecyclerView layoutRecyclerView) {
    this.rootView = rootView;
    this.layoutRecyclerView = layoutRecyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
