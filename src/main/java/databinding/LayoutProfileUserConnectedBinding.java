/*
 * Binds the connected-user block of the profile screen: a ConstraintLayout root holding a
 * manage-account row and the text that shows the account email. bind finds both children by id and
 * throws on the first one that is absent. ProfileSettingsBinding.bind uses it on its userConnected
 * child.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.videotron.clubillico.R;
import util.ViewBindingUtils;

/**
 * Views of layout_profile_user_connected.xml, bound by id.
 */
public final class LayoutProfileUserConnectedBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout manageAccountCl;

  public final TextView manageAccountEmailTv;

  public LayoutProfileUserConnectedBinding(ConstraintLayout rootView,
      ConstraintLayout manageAccountCl,
      TextView manageAccountEmailTv) {
    this.rootView = rootView;
    this.manageAccountCl = manageAccountCl;
    this.manageAccountEmailTv = manageAccountEmailTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  // Looks up every required child view in order; the first missing one is reported by name.
  public static LayoutProfileUserConnectedBinding bind(View rootView) {
    int id;
    missingId: {
      // The row is checked before the email text, so when both are absent the error names
      // manageAccountCl.
      id = R.id.manageAccountCl;
      ConstraintLayout manageAccountCl = (ConstraintLayout) ViewBindingUtils.findChildViewById(id, rootView);
      if (manageAccountCl == null) {
        break missingId;
      }

      id = R.id.manageAccountEmailTv;
      TextView manageAccountEmailTv = (TextView) ViewBindingUtils.findChildViewById(id, rootView);
      if (manageAccountEmailTv == null) {
        break missingId;
      }

      return new LayoutProfileUserConnectedBinding((ConstraintLayout) rootView,
          manageAccountCl,
          manageAccountEmailTv);
    }
    // Reached only after a break, with id set to the child that was not found; the cast to
    // ConstraintLayout never runs on this path.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
