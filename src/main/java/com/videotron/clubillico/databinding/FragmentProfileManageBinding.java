/*
 * Binds the profile management screen: its back action bar and the ComposeView that hosts the
 * screen's Compose content. inflate creates the layout unattached, optionally adds it to the
 * parent, and passes the root to bind. bind finds both children by id and throws, naming the first
 * one missing.
 */
package com.videotron.clubillico.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sydarix.qub.toolbox.views.BackActionBarView;
import com.videotron.clubillico.R;
import util.ViewBindingUtils;

/**
 * Views of fragment_profile_manage.xml, bound by id.
 */
public final class FragmentProfileManageBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout, so a different root type throws
   * ClassCastException.
   */
  public final ConstraintLayout rootView;

  public final BackActionBarView profileManageActionBar;

  public final ComposeView profileManageView;

  public FragmentProfileManageBinding(ConstraintLayout rootView,
      BackActionBarView profileManageActionBar,
      ComposeView profileManageView) {
    this.rootView = rootView;
    this.profileManageActionBar = profileManageActionBar;
    this.profileManageView = profileManageView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentProfileManageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation, so bind receives the layout root. A null parent is only
    // allowed when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_profile_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Looks up every required child view in order; the first missing one is reported by name.
  public static FragmentProfileManageBinding bind(View rootView) {
    // Keeps the id of the current lookup so the error after the block can name it.
    int id;
    // Leaving by break skips the return and reaches the throw.
    missingId: {
      id = R.id.profileManageActionBar;
      BackActionBarView profileManageActionBar = (BackActionBarView) ViewBindingUtils.findChildViewById(id, rootView);
      if (profileManageActionBar == null) {
        break missingId;
      }

      id = R.id.profileManageView;
      ComposeView profileManageView = (ComposeView) ViewBindingUtils.findChildViewById(id, rootView);
      if (profileManageView == null) {
        break missingId;
      }

      return new FragmentProfileManageBinding((ConstraintLayout) rootView,
          profileManageActionBar,
          profileManageView);
    }
    // A missing view becomes a NullPointerException carrying the id's full resource name.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
