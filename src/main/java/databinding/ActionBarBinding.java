/*
 * Holds typed references to the action bar's back arrow, learn-more button and title under a
 * ConstraintLayout root. bind finds each view by id under the given root and either returns the
 * binding or throws NullPointerException naming the first absent id. The constructor only stores
 * the views it is given.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.videotron.clubillico.R;
import util.ViewBindingUtils;

/**
 * Views of layout_action_bar_know_more.xml, bound by id.
 */
public final class ActionBarBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView backButton;

  public final Button knowMoreButton;

  public final TextView titleView;

  public ActionBarBinding(ConstraintLayout rootView,
      ImageView backButton,
      Button knowMoreButton,
      TextView titleView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.knowMoreButton = knowMoreButton;
    this.titleView = titleView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  // Looks up every required child view in order; the first missing one is reported by name.
  public static ActionBarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.actionBarBackArrow;
      // A view found under the id but of another type throws ClassCastException instead of being
      // reported as missing.
      ImageView backButton = (ImageView) ViewBindingUtils.findChildViewById(id, rootView);
      if (backButton == null) {
        break missingId;
      }

      // The bottom border must be present for binding to succeed, yet no reference to it is kept.
      id = R.id.actionBarBottomBorder;
      if (ViewBindingUtils.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = R.id.actionBarKnowMoreButton;
      Button knowMoreButton = (Button) ViewBindingUtils.findChildViewById(id, rootView);
      if (knowMoreButton == null) {
        break missingId;
      }

      id = R.id.actionBarTitle;
      TextView titleView = (TextView) ViewBindingUtils.findChildViewById(id, rootView);
      if (titleView == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws.
      return new ActionBarBinding((ConstraintLayout) rootView,
          backButton,
          knowMoreButton,
          titleView);
    }
    // id still holds the last id tried, which is the absent one; getResourceName gives its
    // "package:id/name" form.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
