/*
 * Holds typed references to the main activity's root, bottom navigation, guideline, container,
 * mini controller, mini player container and no-network Compose view. There is no lookup here; the
 * constructor stores whatever views it is passed, and getRoot returns the root.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cast.MiniControllerBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Views of activity_main.xml, bound by id.
 */
public final class ActivityMainBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final BottomNavigationView bottomNavView;

  public final View bottomViewGuideLine;

  public final ConstraintLayout mainActivityContainerLayout;

  /**
   * A nested binding rather than a view; its own views and root are reached through it.
   */
  public final MiniControllerBinding miniController;

  public final FrameLayout miniPlayerFragmentContainer;

  /**
   * Hosts Compose content inside this view hierarchy.
   */
  public final ComposeView noNetworkSnackBarComposeView;

  /**
   * Parameters are positional, so swapping two arguments of the same type compiles silently.
   */
  public ActivityMainBinding(ConstraintLayout rootView,
      BottomNavigationView bottomNavView,
      View bottomViewGuideLine,
      ConstraintLayout mainActivityContainerLayout,
      MiniControllerBinding miniController,
      FrameLayout miniPlayerFragmentContainer,
      ComposeView noNetworkSnackBarComposeView) {
    this.rootView = rootView;
    this.bottomNavView = bottomNavView;
    this.bottomViewGuideLine = bottomViewGuideLine;
    this.mainActivityContainerLayout = mainActivityContainerLayout;
    this.miniController = miniController;
    this.miniPlayerFragmentContainer = miniPlayerFragmentContainer;
    this.noNetworkSnackBarComposeView = noNetworkSnackBarComposeView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
