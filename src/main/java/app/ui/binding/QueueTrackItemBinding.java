/*
 * Holds the views of one track row in a queue. These are a root ConstraintLayout and an inner one,
 * a play/pause ImageButton, album, artist and title TextViews, two ImageViews for the explicit
 * marker and artwork, and a handle ImageView. There is no inflate here, so callers inflate the
 * layout themselves and pass its root to bind. bind finds each view by id and builds the instance,
 * or throws a NullPointerException naming the first view the layout lacks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.videotron.clubillico.R;
import util.ViewBindingUtils;

/**
 * Views of queue_track_item.xml, bound by id.
 */
public final class QueueTrackItemBinding implements ViewBinding {
  /**
   * The view passed to bind, after the cast. container is a separate child that is found by its
   * own id.
   */
  public final ConstraintLayout rootView;

  public final ConstraintLayout container;

  public final ImageButton playPauseButton;

  public final TextView queueTrackItemAlbumTextView;

  public final TextView queueTrackItemArtistTextView;

  public final ImageView queueTrackItemExplicitImageView;

  public final ImageView queueTrackItemImageView;

  public final TextView queueTrackItemTitleTextView;

  public final ImageView trackItemHandle;

  public QueueTrackItemBinding(ConstraintLayout rootView,
      ConstraintLayout container,
      ImageButton playPauseButton,
      TextView queueTrackItemAlbumTextView,
      TextView queueTrackItemArtistTextView,
      ImageView queueTrackItemExplicitImageView,
      ImageView queueTrackItemImageView,
      TextView queueTrackItemTitleTextView,
      ImageView trackItemHandle) {
    this.rootView = rootView;
    this.container = container;
    this.playPauseButton = playPauseButton;
    this.queueTrackItemAlbumTextView = queueTrackItemAlbumTextView;
    this.queueTrackItemArtistTextView = queueTrackItemArtistTextView;
    this.queueTrackItemExplicitImageView = queueTrackItemExplicitImageView;
    this.queueTrackItemImageView = queueTrackItemImageView;
    this.queueTrackItemTitleTextView = queueTrackItemTitleTextView;
    this.trackItemHandle = trackItemHandle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  // Looks up every required child view in order; the first missing one is reported by name.
  public static QueueTrackItemBinding bind(View rootView) {
    // id tracks the lookup in progress. After a break it still holds the id of the view that was
    // not found, and the code after the block turns that id into the message.
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindingUtils.findChildViewById(id, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.playPauseButton;
      // The cast needs an ImageButton. A plain ImageView with this id would throw
      // ClassCastException instead of the missing-view NullPointerException.
      ImageButton playPauseButton = (ImageButton) ViewBindingUtils.findChildViewById(id, rootView);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.queueTrackItemAlbumTextView;
      TextView queueTrackItemAlbumTextView = (TextView) ViewBindingUtils.findChildViewById(id, rootView);
      if (queueTrackItemAlbumTextView == null) {
        break missingId;
      }

      id = R.id.queueTrackItemArtistTextView;
      TextView queueTrackItemArtistTextView = (TextView) ViewBindingUtils.findChildViewById(id, rootView);
      if (queueTrackItemArtistTextView == null) {
        break missingId;
      }

      id = R.id.queueTrackItemExplicitImageView;
      // Required like every other view, so a layout that drops the explicit marker fails bind
      // rather than leaving the field null.
      ImageView queueTrackItemExplicitImageView = (ImageView) ViewBindingUtils.findChildViewById(id, rootView);
      if (queueTrackItemExplicitImageView == null) {
        break missingId;
      }

      id = R.id.queueTrackItemImageView;
      ImageView queueTrackItemImageView = (ImageView) ViewBindingUtils.findChildViewById(id, rootView);
      if (queueTrackItemImageView == null) {
        break missingId;
      }

      id = R.id.queueTrackItemTitleTextView;
      TextView queueTrackItemTitleTextView = (TextView) ViewBindingUtils.findChildViewById(id, rootView);
      if (queueTrackItemTitleTextView == null) {
        break missingId;
      }

      id = R.id.trackItemHandle;
      ImageView trackItemHandle = (ImageView) ViewBindingUtils.findChildViewById(id, rootView);
      if (trackItemHandle == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view. The root must be a ConstraintLayout for
      // this cast to pass.
      return new QueueTrackItemBinding((ConstraintLayout) rootView,
          container,
          playPauseButton,
          queueTrackItemAlbumTextView,
          queueTrackItemArtistTextView,
          queueTrackItemExplicitImageView,
          queueTrackItemImageView,
          queueTrackItemTitleTextView,
          trackItemHandle);
    }
    // getResourceName gives the id's full resource name for the message, and it throws
    // Resources.NotFoundException for an id that is not a resource.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
