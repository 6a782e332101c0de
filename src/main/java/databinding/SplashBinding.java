/*
 * Holds the splash activity's views: a ConstraintLayout root, a fragment container, a media
 * PlayerView, a reload button and an error Group. The constructor only stores the references the
 * caller provides.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_splash.xml, bound by id.
 */
public final class SplashBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FragmentContainerView fragmentContainerView;

  public final PlayerView player;

  public final Button reloadConfigButton;

  /**
   * A ConstraintLayout Group is not drawn itself; it lets the error views be shown or hidden
   * together through this one reference.
   */
  public final Group splashErrorGroup;

  public SplashBinding(ConstraintLayout rootView,
      FragmentContainerView fragmentContainerView,
      PlayerView player,
      Button reloadConfigButton,
      Group splashErrorGroup) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
    this.player = player;
    this.reloadConfigButton = reloadConfigButton;
    this.splashErrorGroup = splashErrorGroup;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
