/*
 * Holds the video player fragment: a ConstraintLayout root, a clickable overlay, the player view
 * and a play image. The constructor only stores the views passed to it; there is no lookup by id
 * here.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jwplayer.pub.view.JWPlayerView;

/**
 * Views of fragment_video_jwplayer.xml, bound by id.
 */
public final class PlayerFragmentBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * A plain View is enough here because the overlay is used only as a view.
   */
  public final View clickableOverlay;

  public final JWPlayerView jwPlayerView;

  public final ImageView playButton;

  public PlayerFragmentBinding(ConstraintLayout rootView,
      View clickableOverlay,
      JWPlayerView jwPlayerView,
      ImageView playButton) {
    this.rootView = rootView;
    this.clickableOverlay = clickableOverlay;
    this.jwPlayerView = jwPlayerView;
    this.playButton = playButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
