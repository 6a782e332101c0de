/*
 * Holds the views of the video-details fragment under a LinearLayout root: a nested action-bar
 * binding, a main content container, two ComposeViews, a nested loading binding, a scroll view and
 * a frame that hosts the video fragment. Nothing here looks views up; the caller must bind both
 * nested parts itself and pass every reference to the constructor, which only stores them.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.RecyclerLoadingBinding;

/**
 * Views of fragment_video_details.xml, bound by id.
 */
public final class ProfileDetailConfigDto implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * A full binding, not a view: its own root and buttons are reached through this object.
   */
  public final LayoutVideoDetailsActionBarBinding videoDetailsActionBarLayout;

  public final ConstraintLayout videoDetailsContentMain;

  public final ComposeView videoDetailsHeaderComposeView;

  /**
   * Also a nested binding; its inner views come from RecyclerLoadingBinding, not from this class.
   */
  public final RecyclerLoadingBinding videoDetailsMultiContent;

  public final ComposeView videoDetailsNextEpisodeComposeView;

  public final ScrollView videoDetailsScrollView;

  /**
   * A FrameLayout used as a container in which a separate fragment can be placed, and not as
   * content of its own.
   */
  public final FrameLayout videoFragmentContainer;

  public ProfileDetailConfigDto(LinearLayout rootView,
      LayoutVideoDetailsActionBarBinding videoDetailsActionBarLayout,
      ConstraintLayout videoDetailsContentMain, ComposeView videoDetailsHeaderComposeView,
      RecyclerLoadingBinding videoDetailsMultiContent,
      ComposeView videoDetailsNextEpisodeComposeView, ScrollView videoDetailsScrollView,
      FrameLayout videoFragmentContainer) {
    this.rootView = rootView;
    this.videoDetailsActionBarLayout = videoDetailsActionBarLayout;
    this.videoDetailsContentMain = videoDetailsContentMain;
    this.videoDetailsHeaderComposeView = videoDetailsHeaderComposeView;
    this.videoDetailsMultiContent = videoDetailsMultiContent;
    this.videoDetailsNextEpisodeComposeView = videoDetailsNextEpisodeComposeView;
    this.videoDetailsScrollView = videoDetailsScrollView;
    this.videoFragmentContainer = videoFragmentContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
