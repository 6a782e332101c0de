/*
 * Binds the show fragment layout: a ConstraintLayout root with a nested loading block and a page
 * indicator bound as TitleBackBinding. inflate creates the layout detached and calls bind. bind
 * finds each nested root by id, then delegates to that layout's own bind, so the whole tree is
 * resolved in one call.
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
 * Views of fragment_show.xml, bound by id.
 */
public final class ShowBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerLoadingBinding loading;

  public final TitleBackBinding pageIndicator;

  public ShowBinding(ConstraintLayout rootView,
      RecyclerLoadingBinding loading,
      TitleBackBinding pageIndicator) {
    this.rootView = rootView;
    this.loading = loading;
    this.pageIndicator = pageIndicator;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Always inflates unattached; there is no attach flag, so the caller decides where the root
   * goes.
   */
  public static ShowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(R.layout.fragment_show, parent, false);
    return bind(root);
  }

  // Looks up every required child view in order; the first missing one is reported by name.
  public static ShowBinding bind(View rootView) {
    int id;
    missingId: {
      // The loading child is checked first, so when both children are absent the error names
      // R.id.loading.
      id = R.id.loading;
      View loadingView = ViewBindingUtils.findChildViewById(id, rootView);
      if (loadingView == null) {
        break missingId;
      }
      RecyclerLoadingBinding loading = RecyclerLoadingBinding.bind(loadingView);

      id = R.id.pageIndicator;
      View pageIndicatorView = ViewBindingUtils.findChildViewById(id, rootView);
      if (pageIndicatorView == null) {
        break missingId;
      }
      // TitleBackBinding.bind then requires back and title inside this view; if either is absent,
      // the exception names that inner id and not pageIndicator.
      TitleBackBinding pageIndicator = TitleBackBinding.bind(pageIndicatorView);

      return new ShowBinding((ConstraintLayout) rootView, loading, pageIndicator);
    }
    // Example: if loading is found but pageIndicator is not, id is R.id.pageIndicator, and the
    // message ends with that resource name.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
