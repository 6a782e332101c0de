/*
 * Holds the video-details action bar: a ConstraintLayout root, a bottom border, a cast button and
 * close and menu image buttons. With no bind here, the caller supplies every view to the
 * constructor, which only stores them. ProfileDetailConfigDto keeps an instance of this class as
 * its action-bar part.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sydarix.googlecast.mediaroute.ColorableMediaRouteButton;

/**
 * Views of layout_video_details_action_bar.xml, bound by id.
 */
public final class LayoutVideoDetailsActionBarBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain View because only the view itself is needed, with no widget-specific API.
   */
  public final View actionBarBottomBorder;

  public final ColorableMediaRouteButton videoDetailsCastButton;

  public final ImageButton videoDetailsCloseButton;

  public final ImageButton videoDetailsMenuImageButton;

  public LayoutVideoDetailsActionBarBinding(ConstraintLayout rootView, View actionBarBottomBorder,
      ColorableMediaRouteButton videoDetailsCastButton, ImageButton videoDetailsCloseButton,
      ImageButton videoDetailsMenuImageButton) {
    this.rootView = rootView;
    this.actionBarBottomBorder = actionBarBottomBorder;
    this.videoDetailsCastButton = videoDetailsCastButton;
    this.videoDetailsCloseButton = videoDetailsCloseButton;
    this.videoDetailsMenuImageButton = videoDetailsMenuImageButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
