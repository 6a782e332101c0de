/*
 * Binds the page-indicator layout, a ConstraintLayout root with a back image button and a title
 * text. bind looks up both children by id and either builds the holder or throws a
 * NullPointerException naming the first missing one. MovieBinding.bind uses this class for its
 * toolbar.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.videotron.clubillico.R;
import util.ViewBindingUtils;

/**
 * Views of layout_page_indicator.xml, bound by id.
 */
public final class PageIndicator implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageButton backButton;

  public final TextView title;

  public PageIndicator(ConstraintLayout rootView, ImageButton backButton, TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  // Looks up every required child view in order; the first missing one is reported by name.
  public static PageIndicator bind(View rootView) {
    int id;
    missingId: {
      // The resource id is pageIndicatorBackButton, but the field is plain backButton; the error
      // message uses the resource name.
      id = R.id.pageIndicatorBackButton;
      ImageButton backButton = (ImageButton) ViewBindingUtils.findChildViewById(id, rootView);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.pageIndicatorTitle;
      TextView title = (TextView) ViewBindingUtils.findChildViewById(id, rootView);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout; any other type throws
      // ClassCastException even though both children were found.
      return new PageIndicator((ConstraintLayout) rootView, backButton, title);
    }
    // Example: with the back button present but pageIndicatorTitle absent, id holds
    // R.id.pageIndicatorTitle, and that is the name the exception reports.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
