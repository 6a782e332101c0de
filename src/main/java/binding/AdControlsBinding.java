package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brightcove.player.view.BrightcoveExoPlayerVideoView;

/**
 * Views of fragment_video_brightcove.xml, bound by id.
 */
public final class AdControlsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LinearLayout brightcoveAdControlsLayout;

  public final View brightcoveAdOverlay;

  public final ImageView brightcoveAdPlayPause;

  public final ProgressBar brightcoveAdProgressBar;

  public final BrightcoveExoPlayerVideoView brightcoveVideoView;

  public AdControlsBinding(ConstraintLayout rootView,
      LinearLayout brightcoveAdControlsLayout,
      View brightcoveAdOverlay,
      ImageView brightcoveAdPlayPause,
      ProgressBar brightcoveAdProgressBar,
      BrightcoveExoPlayerVideoView brightcoveVideoView) {
    this.rootView = rootView;
    this.brightcoveAdControlsLayout = brightcoveAdControlsLayout;
    this.brightcoveAdOverlay = brightcoveAdOverlay;
    this.brightcoveAdPlayPause = brightcoveAdPlayPause;
    this.brightcoveAdProgressBar = brightcoveAdProgressBar;
    this.brightcoveVideoView = brightcoveVideoView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
