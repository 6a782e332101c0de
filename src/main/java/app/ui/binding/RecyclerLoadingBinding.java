/*
 * Gathers the views of a list screen: a compose area, a progress layout, a recycler, a refresh
 * button and a swipe-refresh container. bind looks each one up by ID in a fixed order and wraps
 * the progress layout in its own nested binding. It throws with the resource name of the first ID
 * it cannot find. The root itself is not looked up; it is cast to ConstraintLayout when the
 * binding is built.
 */
package app.ui.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import util.ViewBindingUtils;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.sydarix.qub.toolbox.refresh.SwipeRefreshView;
import com.videotron.clubillico.R;

public final class RecyclerLoadingBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final ComposeView composeView;

  /**
   * A nested binding rather than a view, built by passing the view found under the progress bar
   * layout ID to LinearRootBinding.bind.
   */
  public final LinearRootBinding progressBarLayout;

  public final RecyclerView recyclerView;

  public final ExtendedFloatingActionButton refreshButton;

  public final SwipeRefreshView swipeRefreshView;

  public RecyclerLoadingBinding(ConstraintLayout rootView, ComposeView composeView,
      LinearRootBinding progressBarLayout, RecyclerView recyclerView,
      ExtendedFloatingActionButton refreshButton, SwipeRefreshView swipeRefreshView) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.progressBarLayout = progressBarLayout;
    this.recyclerView = recyclerView;
    this.refreshButton = refreshButton;
    this.swipeRefreshView = swipeRefreshView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  // Looks up every required child view in order; the first missing one is reported by name.
  public static RecyclerLoadingBinding bind(View rootView) {
    // Assigned before each lookup, so the throw after the block names the view that was missing.
    int id;
    missingId: {
      id = R.id.loadingErrorComposeView;
      ComposeView composeView = (ComposeView) ViewBindingUtils.findChildViewById(
          R.id.loadingErrorComposeView, rootView);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.multiContentProgressBarLayout;
      View progressBarView = ViewBindingUtils.findChildViewById(
          R.id.multiContentProgressBarLayout, rootView);
      if (progressBarView == null) {
        break missingId;
      }
      // Runs only after the null check; any exception thrown inside the nested bind propagates
      // from here and is not turned into this method's missing-view message.
      LinearRootBinding progressBarLayout = LinearRootBinding.bind(progressBarView);

      id = R.id.multiContentRecyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindingUtils.findChildViewById(
          R.id.multiContentRecyclerView, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.multiContentRefreshButton;
      ExtendedFloatingActionButton refreshButton =
          (ExtendedFloatingActionButton) ViewBindingUtils.findChildViewById(
              R.id.multiContentRefreshButton, rootView);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.swipeRefreshView;
      SwipeRefreshView swipeRefreshView = (SwipeRefreshView) ViewBindingUtils.findChildViewById(
          R.id.swipeRefreshView, rootView);
      if (swipeRefreshView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, and only after all
      // five children were found.
      return new RecyclerLoadingBinding((ConstraintLayout) rootView, composeView,
          progressBarLayout, recyclerView, refreshButton, swipeRefreshView);
    }
    // Example: if the recycler lookup returns null, id still holds the recycler ID, and the
    // message names that resource.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

}
