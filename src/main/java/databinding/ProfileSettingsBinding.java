/*
 * Binds the profile settings screen under a NestedScrollView root. inflate creates the layout
 * detached, attaches it if asked, and calls bind. bind finds four children by id: three nested
 * layouts and a disconnect row. Each nested layout is passed to its own binding's bind, so a
 * single call resolves the whole tree. Any lookup that fails, at this level or inside a nested
 * bind, throws a NullPointerException that names the missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.videotron.clubillico.R;
import util.ViewBindingUtils;

/**
 * Views of fragment_profile_settings.xml, bound by id.
 */
public final class ProfileSettingsBinding implements ViewBinding {
  public final NestedScrollView rootView;

  public final LayoutProfileAboutSectionBinding aboutSection;

  public final ConstraintLayout disconnectCl;

  public final LayoutProfileSettingsItemsBinding settingsItems;

  public final LayoutProfileUserConnectedBinding userConnected;

  public ProfileSettingsBinding(NestedScrollView rootView,
      LayoutProfileAboutSectionBinding aboutSection,
      ConstraintLayout disconnectCl,
      LayoutProfileSettingsItemsBinding settingsItems,
      LayoutProfileUserConnectedBinding userConnected) {
    this.rootView = rootView;
    this.aboutSection = aboutSection;
    this.disconnectCl = disconnectCl;
    this.settingsItems = settingsItems;
    this.userConnected = userConnected;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes false to the inflater so that the inflated root, not parent, is returned and bound.
   * With attachToParent true, parent must not be null, since addView is called on it.
   */
  public static ProfileSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Looks up every required child view in order; the first missing one is reported by name.
  public static ProfileSettingsBinding bind(View rootView) {
    int id;
    missingId: {
      // Sections are resolved in this order. A missing view deep inside the about section is
      // reported by LayoutProfileAboutSectionBinding.bind before disconnectCl is even checked.
      id = R.id.aboutSection;
      View aboutSectionView = ViewBindingUtils.findChildViewById(id, rootView);
      if (aboutSectionView == null) {
        break missingId;
      }
      // The nested bind throws on its own missing children, so reaching the next line means all
      // seven about-section views exist.
      LayoutProfileAboutSectionBinding aboutSection = LayoutProfileAboutSectionBinding.bind(aboutSectionView);

      id = R.id.disconnectCl;
      // The only direct widget at this level; the other three children are wrapped in their own
      // bindings.
      ConstraintLayout disconnectCl = (ConstraintLayout) ViewBindingUtils.findChildViewById(id, rootView);
      if (disconnectCl == null) {
        break missingId;
      }

      id = R.id.settingsItems;
      View settingsItemsView = ViewBindingUtils.findChildViewById(id, rootView);
      if (settingsItemsView == null) {
        break missingId;
      }
      LayoutProfileSettingsItemsBinding settingsItems = LayoutProfileSettingsItemsBinding.bind(settingsItemsView);

      id = R.id.userConnected;
      View userConnectedView = ViewBindingUtils.findChildViewById(id, rootView);
      if (userConnectedView == null) {
        break missingId;
      }
      LayoutProfileUserConnectedBinding userConnected = LayoutProfileUserConnectedBinding.bind(userConnectedView);

      // The cast requires the inflated root to be a NestedScrollView, which matches the field
      // type.
      return new ProfileSettingsBinding((NestedScrollView) rootView,
          aboutSection,
          disconnectCl,
          settingsItems,
          userConnected);
    }
    // Only ids checked at this level reach here, for example R.id.userConnected when that block is
    // absent; nested failures never get this far.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
