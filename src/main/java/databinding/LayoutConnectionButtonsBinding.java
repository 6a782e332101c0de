/*
 * Holds typed references to the connection-buttons layout: a ConstraintLayout root, an
 * already-registered text, a progress bar and three buttons. inflate creates the layout detached
 * from any parent, attaches it by hand if asked, and passes the new root to bind. bind looks up
 * each child by id and hands the results to the constructor, which only stores them. Every field
 * is final and set once, so a holder always refers to the single view tree it was bound from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.videotron.clubillico.R;
import util.ViewBindingUtils;

/**
 * Views of layout_connection_buttons.xml, bound by id.
 */
public final class LayoutConnectionButtonsBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts its argument to ConstraintLayout, so a
   * root of any other type fails with ClassCastException.
   */
  public final ConstraintLayout rootView;

  public final TextView connectionAlreadyRegisteredTextView;

  public final Button connectionPrimaryButton;

  public final ProgressBar connectionProgressBar;

  public final Button connectionSecondaryButton;

  public final Button connectionTertiaryButton;

  public LayoutConnectionButtonsBinding(ConstraintLayout rootView,
      TextView connectionAlreadyRegisteredTextView,
      Button connectionPrimaryButton,
      ProgressBar connectionProgressBar,
      Button connectionSecondaryButton,
      Button connectionTertiaryButton) {
    this.rootView = rootView;
    this.connectionAlreadyRegisteredTextView = connectionAlreadyRegisteredTextView;
    this.connectionPrimaryButton = connectionPrimaryButton;
    this.connectionProgressBar = connectionProgressBar;
    this.connectionSecondaryButton = connectionSecondaryButton;
    this.connectionTertiaryButton = connectionTertiaryButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so that the inflater returns the new layout root and not the
   * parent, which is what bind needs. When attachToParent is true the root is then added to parent
   * by hand, so parent must be non-null in that case.
   */
  public static LayoutConnectionButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_connection_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Looks up every required child view in order; the first missing one is reported by name.
  public static LayoutConnectionButtonsBinding bind(View rootView) {
    int id;
    missingId: {
      // id always holds the id currently being tried, so after a break it names the missing view
      // in the error message.
      id = R.id.connectionAlreadyRegisteredTextView;
      TextView connectionAlreadyRegisteredTextView = (TextView) ViewBindingUtils.findChildViewById(id, rootView);
      if (connectionAlreadyRegisteredTextView == null) {
        break missingId;
      }

      id = R.id.connectionPrimaryButton;
      Button connectionPrimaryButton = (Button) ViewBindingUtils.findChildViewById(id, rootView);
      if (connectionPrimaryButton == null) {
        break missingId;
      }

      id = R.id.connectionProgressBar;
      ProgressBar connectionProgressBar = (ProgressBar) ViewBindingUtils.findChildViewById(id, rootView);
      if (connectionProgressBar == null) {
        break missingId;
      }

      id = R.id.connectionSecondaryButton;
      Button connectionSecondaryButton = (Button) ViewBindingUtils.findChildViewById(id, rootView);
      if (connectionSecondaryButton == null) {
        break missingId;
      }

      id = R.id.connectionTertiaryButton;
      Button connectionTertiaryButton = (Button) ViewBindingUtils.findChildViewById(id, rootView);
      if (connectionTertiaryButton == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view.
      return new LayoutConnectionButtonsBinding((ConstraintLayout) rootView,
          connectionAlreadyRegisteredTextView,
          connectionPrimaryButton,
          connectionProgressBar,
          connectionSecondaryButton,
          connectionTertiaryButton);
    }
    // Example: if the text view and primary button are found but the progress bar is not, id is
    // R.id.connectionProgressBar here. The secondary and tertiary buttons are never looked up, and
    // the message ends with the resource name in package:type/entry form.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
