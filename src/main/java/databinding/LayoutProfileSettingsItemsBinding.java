/*
 * Binds the two rows of the profile settings-items layout, for downloads and notifications, under
 * a LinearLayout root. bind finds each row by id and throws on the first one that is absent, and
 * the constructor only stores the results. ProfileSettingsBinding.bind calls this bind on its
 * settingsItems child.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.videotron.clubillico.R;
import util.ViewBindingUtils;

/**
 * Views of layout_profile_settings_items.xml, bound by id.
 */
public final class LayoutProfileSettingsItemsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ConstraintLayout downloadCl;

  public final ConstraintLayout notificationCl;

  public LayoutProfileSettingsItemsBinding(LinearLayout rootView,
      ConstraintLayout downloadCl,
      ConstraintLayout notificationCl) {
    this.rootView = rootView;
    this.downloadCl = downloadCl;
    this.notificationCl = notificationCl;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  // Looks up every required child view in order; the first missing one is reported by name.
  public static LayoutProfileSettingsItemsBinding bind(View rootView) {
    int id;
    missingId: {
      // Rows are searched in this fixed order, so if both rows are absent only downloadCl is
      // reported.
      id = R.id.downloadCl;
      ConstraintLayout downloadCl = (ConstraintLayout) ViewBindingUtils.findChildViewById(id, rootView);
      if (downloadCl == null) {
        break missingId;
      }

      id = R.id.notificationCl;
      ConstraintLayout notificationCl = (ConstraintLayout) ViewBindingUtils.findChildViewById(id, rootView);
      if (notificationCl == null) {
        break missingId;
      }

      return new LayoutProfileSettingsItemsBinding((LinearLayout) rootView,
          downloadCl,
          notificationCl);
    }
    // getResourceName turns the failing numeric id into a readable name for the
    // NullPointerException message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
