/*
 * Binds the movie fragment layout: a ConstraintLayout root, a nested loading block and a toolbar.
 * The toolbar is itself a PageIndicator binding. inflate creates the layout unattached and passes
 * it to bind. bind finds each nested root by id and binds it through that child's own bind before
 * building this holder. A missing child of a nested layout is reported by the nested bind, not
 * here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.RecyclerLoadingBinding;
import com.videotron.clubillico.R;
import util.ViewBindingUtils;

/**
 * Views of fragment_movie.xml, bound by id.
 */
public final class MovieBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerLoadingBinding recyclerLoading;

  public final PageIndicator toolbar;

  public MovieBinding(ConstraintLayout rootView,
      RecyclerLoadingBinding recyclerLoading,
      PageIndicator toolbar) {
    this.rootView = rootView;
    this.recyclerLoading = recyclerLoading;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no attach option: the root is always inflated detached, so the caller must add it to
   * a parent, for example by returning it from a fragment.
   */
  public static MovieBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(R.layout.fragment_movie, parent, false);
    return bind(root);
  }

  // Looks up every required child view in order; the first missing one is reported by name.
  public static MovieBinding bind(View rootView) {
    int id;
    missingId: {
      // Only the root of the nested layout is looked up here; its inner views are resolved by
      // RecyclerLoadingBinding.bind.
      id = R.id.recyclerLoading;
      View recyclerLoadingView = ViewBindingUtils.findChildViewById(id, rootView);
      if (recyclerLoadingView == null) {
        break missingId;
      }
      // Runs before the toolbar lookup, so a failure inside the loading layout is raised before
      // the toolbar is ever checked.
      RecyclerLoadingBinding recyclerLoading = RecyclerLoadingBinding.bind(recyclerLoadingView);

      id = R.id.toolbar;
      View toolbarView = ViewBindingUtils.findChildViewById(id, rootView);
      if (toolbarView == null) {
        break missingId;
      }
      // PageIndicator.bind requires pageIndicatorBackButton and pageIndicatorTitle under the
      // toolbar view; if either is absent, that bind throws with that child's name instead of
      // R.id.toolbar.
      PageIndicator toolbar = PageIndicator.bind(toolbarView);

      return new MovieBinding((ConstraintLayout) rootView, recyclerLoading, toolbar);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
