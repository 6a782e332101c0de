/*
 * Holds the profile add/edit fragment: a ConstraintLayout root, an app-bar view and a ComposeView
 * for the profile form. The constructor stores the three references as given, with no lookup or
 * checks.
 */
package databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_profile_addedit.xml, bound by id.
 */
public final class ProfileAddEditBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppBarLayoutView actionBar;

  public final ComposeView profileCreateView;

  public ProfileAddEditBinding(ConstraintLayout rootView,
      AppBarLayoutView actionBar,
      ComposeView profileCreateView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.profileCreateView = profileCreateView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
