/*
 * Holds the profile-avatars fragment: a ConstraintLayout root, a back action bar and a ComposeView
 * for the avatar content. There is no bind, so the caller must find these views and pass them to
 * the constructor, which stores them unchanged.
 */
package databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sydarix.qub.toolbox.views.BackActionBarView;

/**
 * Views of fragment_profile_avatars.xml, bound by id.
 */
public final class ProfileAvatarsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final BackActionBarView profileAvatarsActionBar;

  public final ComposeView profileAvatarsView;

  public ProfileAvatarsBinding(ConstraintLayout rootView,
      BackActionBarView profileAvatarsActionBar,
      ComposeView profileAvatarsView) {
    this.rootView = rootView;
    this.profileAvatarsActionBar = profileAvatarsActionBar;
    this.profileAvatarsView = profileAvatarsView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
