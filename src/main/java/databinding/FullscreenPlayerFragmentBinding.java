/*
 * Holds typed references to every view of the full-screen player under a ConstraintLayout root:
 * track, album and artist text, artwork, playback and radio buttons, seek and loading bars, the
 * media route button, library and download buttons, and four view groups. Nothing is looked up
 * here; the constructor copies each argument into the public final field of the same name, so the
 * set of views is fixed once built. getRoot returns the root for the caller to attach or inspect.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.sydarix.googlecast.mediaroute.ColorableMediaRouteButton;
import com.sydarix.qub.toolbox.download.DownloadButtonLayout;
import com.sydarix.qub.toolbox.library.AddToLibraryButtonLayout;

/**
 * Views of fullscreen_player_fragment.xml, bound by id.
 */
public final class FullscreenPlayerFragmentBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageButton fullscreenForwardButton;

  public final ImageButton fullscreenNextImageButton;

  public final TextView fullscreenNextTrackTextView;

  public final View fullscreenNextTrackView;

  public final TextView fullscreenPlayerAlbumNameTextView;

  public final TextView fullscreenPlayerArtistNameTextView;

  public final ImageView fullscreenPlayerArtworkImageView;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to every view it references at
   * once, so one call can switch all of them.
   */
  public final Group fullscreenPlayerAudioControlGroup;

  public final ImageButton fullscreenPlayerCloseImageButton;

  public final TextView fullscreenPlayerDurationTextView;

  /**
   * Like the audio group, toggling this one changes all of its referenced views together.
   */
  public final Group fullscreenPlayerInfoControlGroup;

  public final TextView fullscreenPlayerLiveRadioSubtitleTextView;

  public final TextView fullscreenPlayerLiveRadioTextView;

  /**
   * Separate from the seek bar below; this ProgressBar is its own view.
   */
  public final ProgressBar fullscreenPlayerLoadingProgressBar;

  public final ColorableMediaRouteButton fullscreenPlayerMediaRouteButton;

  public final ImageButton fullscreenPlayerMenuImageButton;

  /**
   * Music and radio controls each have their own Group, so either set can be switched as a whole.
   */
  public final Group fullscreenPlayerMusicControlGroup;

  public final ImageButton fullscreenPlayerPlayPauseImageButton;

  public final ImageButton fullscreenPlayerPreviousImageButton;

  /**
   * A SeekBar, unlike the ProgressBar above, can also be dragged by the user.
   */
  public final SeekBar fullscreenPlayerProgressSeekBar;

  public final TextView fullscreenPlayerProgressTextView;

  /**
   * Switching this Group's visibility applies to every view it references.
   */
  public final Group fullscreenPlayerRadioControlGroup;

  public final ImageButton fullscreenPlayerRadioPreviousButton;

  public final ImageButton fullscreenPlayerRewindButton;

  public final ImageButton fullscreenPlayerShuffleImageButton;

  public final TextView fullscreenPlayerTrackNameTextView;

  public final TextView fullscreenPlayerTrackSampleTextView;

  public final ImageButton fullscreenRadioNextButton;

  public final ImageButton fullscreenRepeatImageButton;

  /**
   * Library and download buttons are custom layout types, not plain Buttons.
   */
  public final AddToLibraryButtonLayout quickAddRemoveToLibraryButton;

  public final DownloadButtonLayout quickDownloadButton;

  /**
   * The 31 parameters are positional and many share a type, such as ImageButton, TextView or
   * Group, so swapping two of them compiles and silently binds the wrong view; keep the order in
   * step with the field list.
   */
  public FullscreenPlayerFragmentBinding(ConstraintLayout rootView,
      ImageButton fullscreenForwardButton,
      ImageButton fullscreenNextImageButton,
      TextView fullscreenNextTrackTextView,
      View fullscreenNextTrackView,
      TextView fullscreenPlayerAlbumNameTextView,
      TextView fullscreenPlayerArtistNameTextView,
      ImageView fullscreenPlayerArtworkImageView,
      Group fullscreenPlayerAudioControlGroup,
      ImageButton fullscreenPlayerCloseImageButton,
      TextView fullscreenPlayerDurationTextView,
      Group fullscreenPlayerInfoControlGroup,
      TextView fullscreenPlayerLiveRadioSubtitleTextView,
      TextView fullscreenPlayerLiveRadioTextView,
      ProgressBar fullscreenPlayerLoadingProgressBar,
      ColorableMediaRouteButton fullscreenPlayerMediaRouteButton,
      ImageButton fullscreenPlayerMenuImageButton,
      Group fullscreenPlayerMusicControlGroup,
      ImageButton fullscreenPlayerPlayPauseImageButton,
      ImageButton fullscreenPlayerPreviousImageButton,
      SeekBar fullscreenPlayerProgressSeekBar,
      TextView fullscreenPlayerProgressTextView,
      Group fullscreenPlayerRadioControlGroup,
      ImageButton fullscreenPlayerRadioPreviousButton,
      ImageButton fullscreenPlayerRewindButton,
      ImageButton fullscreenPlayerShuffleImageButton,
      TextView fullscreenPlayerTrackNameTextView,
      TextView fullscreenPlayerTrackSampleTextView,
      ImageButton fullscreenRadioNextButton,
      ImageButton fullscreenRepeatImageButton,
      AddToLibraryButtonLayout quickAddRemoveToLibraryButton,
      DownloadButtonLayout quickDownloadButton) {
    // Each argument is stored as passed, with no null check, so a null argument stays null in its
    // public field.
    this.rootView = rootView;
    this.fullscreenForwardButton = fullscreenForwardButton;
    this.fullscreenNextImageButton = fullscreenNextImageButton;
    this.fullscreenNextTrackTextView = fullscreenNextTrackTextView;
    this.fullscreenNextTrackView = fullscreenNextTrackView;
    this.fullscreenPlayerAlbumNameTextView = fullscreenPlayerAlbumNameTextView;
    this.fullscreenPlayerArtistNameTextView = fullscreenPlayerArtistNameTextView;
    this.fullscreenPlayerArtworkImageView = fullscreenPlayerArtworkImageView;
    this.fullscreenPlayerAudioControlGroup = fullscreenPlayerAudioControlGroup;
    this.fullscreenPlayerCloseImageButton = fullscreenPlayerCloseImageButton;
    this.fullscreenPlayerDurationTextView = fullscreenPlayerDurationTextView;
    this.fullscreenPlayerInfoControlGroup = fullscreenPlayerInfoControlGroup;
    this.fullscreenPlayerLiveRadioSubtitleTextView = fullscreenPlayerLiveRadioSubtitleTextView;
    this.fullscreenPlayerLiveRadioTextView = fullscreenPlayerLiveRadioTextView;
    this.fullscreenPlayerLoadingProgressBar = fullscreenPlayerLoadingProgressBar;
    this.fullscreenPlayerMediaRouteButton = fullscreenPlayerMediaRouteButton;
    this.fullscreenPlayerMenuImageButton = fullscreenPlayerMenuImageButton;
    this.fullscreenPlayerMusicControlGroup = fullscreenPlayerMusicControlGroup;
    this.fullscreenPlayerPlayPauseImageButton = fullscreenPlayerPlayPauseImageButton;
    this.fullscreenPlayerPreviousImageButton = fullscreenPlayerPreviousImageButton;
    this.fullscreenPlayerProgressSeekBar = fullscreenPlayerProgressSeekBar;
    this.fullscreenPlayerProgressTextView = fullscreenPlayerProgressTextView;
    this.fullscreenPlayerRadioControlGroup = fullscreenPlayerRadioControlGroup;
    this.fullscreenPlayerRadioPreviousButton = fullscreenPlayerRadioPreviousButton;
    this.fullscreenPlayerRewindButton = fullscreenPlayerRewindButton;
    this.fullscreenPlayerShuffleImageButton = fullscreenPlayerShuffleImageButton;
    this.fullscreenPlayerTrackNameTextView = fullscreenPlayerTrackNameTextView;
    this.fullscreenPlayerTrackSampleTextView = fullscreenPlayerTrackSampleTextView;
    this.fullscreenRadioNextButton = fullscreenRadioNextButton;
    this.fullscreenRepeatImageButton = fullscreenRepeatImageButton;
    this.quickAddRemoveToLibraryButton = quickAddRemoveToLibraryButton;
    this.quickDownloadButton = quickDownloadButton;
  }

  /**
   * The root is the ConstraintLayout given to the constructor.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
