/*
 * Holds typed references to the views of one card layout, gathered from an already inflated view
 * tree by bind. bind walks a fixed list of IDs, casting each found view to its expected type. It
 * then either builds the binding through the constructor or throws with the resource name of the
 * first ID it could not find. Some IDs are checked for presence only and never stored, and the
 * root ConstraintLayout is stored twice, as rootView and containerLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import util.ViewBindingUtils;

import com.sydarix.qub.toolbox.RoundedImageView;
import com.videotron.clubillico.R;

/**
 * bind passes only views it has already checked as non-null; a binding made by calling the
 * constructor directly gets no such check.
 */
public final class CardElevenBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView backgroundImage;

  public final Button directTag;

  public final TextView epigraph;

  public final TextView exclusivity;

  public final FrameLayout externalIcon;

  public final ImageView image;

  public final View imageSpacer;

  public final ImageButton moreMenuButton;

  public final ImageButton playButton;

  public final TextView primaryInfo;

  public final ProgressBar progressBar;

  public final ImageView reservedImage;

  /**
   * Same object as rootView: bind passes the cast root for both parameters, so code using either
   * field reaches one ConstraintLayout.
   */
  public final ConstraintLayout containerLayout;

  public final ImageView roundedBackgroundImage;

  public final RoundedImageView roundedImage;

  public final TextView secondaryInfo;

  public final ImageView sourceImage;

  public final TextView tertiaryInfo;

  public final Guideline verticalGuideline;

  /**
   * Stores the arguments as given, by position; reordering parameters of the same type, such as
   * the four TextViews, would still compile but silently swap views.
   */
  public CardElevenBinding(ConstraintLayout rootView, ImageView backgroundImage, Button directTag,
      TextView epigraph, TextView exclusivity, FrameLayout externalIcon, ImageView image,
      View imageSpacer, ImageButton moreMenuButton, ImageButton playButton, TextView primaryInfo,
      ProgressBar progressBar, ImageView reservedImage, ConstraintLayout containerLayout,
      ImageView roundedBackgroundImage, RoundedImageView roundedImage, TextView secondaryInfo,
      ImageView sourceImage, TextView tertiaryInfo, Guideline verticalGuideline) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.directTag = directTag;
    this.epigraph = epigraph;
    this.exclusivity = exclusivity;
    this.externalIcon = externalIcon;
    this.image = image;
    this.imageSpacer = imageSpacer;
    this.moreMenuButton = moreMenuButton;
    this.playButton = playButton;
    this.primaryInfo = primaryInfo;
    this.progressBar = progressBar;
    this.reservedImage = reservedImage;
    this.containerLayout = containerLayout;
    this.roundedBackgroundImage = roundedBackgroundImage;
    this.roundedImage = roundedImage;
    this.secondaryInfo = secondaryInfo;
    this.sourceImage = sourceImage;
    this.tertiaryInfo = tertiaryInfo;
    this.verticalGuideline = verticalGuideline;
  }

  /**
   * When built by bind, this is the same instance as containerLayout.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  // Looks up every required child view in order; the first missing one is reported by name.
  public static CardElevenBinding bind(View rootView) {
    // Assigned before each lookup, so when a check breaks out, the code after the block reports
    // exactly the view that failed.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw below;
    // only a run where every lookup succeeds returns normally.
    missingId: {
      // Barrier, card view, content container and top guideline are looked up only to require that
      // they exist; the result is discarded, so the binding has no field for them.
      id = R.id.cardElevenBackgroundBarrier;
      if (ViewBindingUtils.findChildViewById(R.id.cardElevenBackgroundBarrier, rootView) == null) {
        break missingId;
      }

      id = R.id.cardElevenBackgroundImageView;
      ImageView backgroundImage = (ImageView) ViewBindingUtils.findChildViewById(
          R.id.cardElevenBackgroundImageView, rootView);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.cardElevenBarrierTop;
      // The cast on a null result is harmless, but a non-null view of another type throws
      // ClassCastException here instead of the missing-view error; the same holds for every cast
      // lookup.
      if ((Barrier) ViewBindingUtils.findChildViewById(R.id.cardElevenBarrierTop, rootView) == null) {
        break missingId;
      }

      id = R.id.cardElevenCardView;
      if ((CardView) ViewBindingUtils.findChildViewById(R.id.cardElevenCardView, rootView) == null) {
        break missingId;
      }

      id = R.id.cardElevenContentContainer;
      if ((ConstraintLayout) ViewBindingUtils.findChildViewById(R.id.cardElevenContentContainer,
          rootView) == null) {
        break missingId;
      }

      id = R.id.cardElevenDirectTagTextView;
      Button directTag = (Button) ViewBindingUtils.findChildViewById(
          R.id.cardElevenDirectTagTextView, rootView);
      if (directTag == null) {
        break missingId;
      }

      id = R.id.cardElevenEpigraphTextView;
      TextView epigraph = (TextView) ViewBindingUtils.findChildViewById(
          R.id.cardElevenEpigraphTextView, rootView);
      if (epigraph == null) {
        break missingId;
      }

      id = R.id.cardElevenExclusivityTextView;
      TextView exclusivity = (TextView) ViewBindingUtils.findChildViewById(
          R.id.cardElevenExclusivityTextView, rootView);
      if (exclusivity == null) {
        break missingId;
      }

      id = R.id.cardElevenExternalIcon;
      FrameLayout externalIcon = (FrameLayout) ViewBindingUtils.findChildViewById(
          R.id.cardElevenExternalIcon, rootView);
      if (externalIcon == null) {
        break missingId;
      }

      id = R.id.cardElevenHorizontalTopGuideline;
      if ((Guideline) ViewBindingUtils.findChildViewById(R.id.cardElevenHorizontalTopGuideline,
          rootView) == null) {
        break missingId;
      }

      id = R.id.cardElevenImageView;
      ImageView image = (ImageView) ViewBindingUtils.findChildViewById(R.id.cardElevenImageView,
          rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.cardElevenImageViewHorizontalSpacer;
      // Kept as a plain View, so any view type under this ID is accepted.
      View imageSpacer = ViewBindingUtils.findChildViewById(
          R.id.cardElevenImageViewHorizontalSpacer, rootView);
      if (imageSpacer == null) {
        break missingId;
      }

      id = R.id.cardElevenMoreMenuImageButton;
      ImageButton moreMenuButton = (ImageButton) ViewBindingUtils.findChildViewById(
          R.id.cardElevenMoreMenuImageButton, rootView);
      if (moreMenuButton == null) {
        break missingId;
      }

      id = R.id.cardElevenPlayButton;
      ImageButton playButton = (ImageButton) ViewBindingUtils.findChildViewById(
          R.id.cardElevenPlayButton, rootView);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.cardElevenPrimaryInfoTextView;
      TextView primaryInfo = (TextView) ViewBindingUtils.findChildViewById(
          R.id.cardElevenPrimaryInfoTextView, rootView);
      if (primaryInfo == null) {
        break missingId;
      }

      id = R.id.cardElevenProgressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindingUtils.findChildViewById(
          R.id.cardElevenProgressBar, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.cardElevenReservedImageView;
      ImageView reservedImage = (ImageView) ViewBindingUtils.findChildViewById(
          R.id.cardElevenReservedImageView, rootView);
      if (reservedImage == null) {
        break missingId;
      }

      // The root is cast, not looked up by ID; a root that is not a ConstraintLayout throws
      // ClassCastException here, after the earlier children were already found.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.cardElevenRoundedBackgroundImageView;
      ImageView roundedBackgroundImage = (ImageView) ViewBindingUtils.findChildViewById(
          R.id.cardElevenRoundedBackgroundImageView, rootView);
      if (roundedBackgroundImage == null) {
        break missingId;
      }

      id = R.id.cardElevenRoundedImageView;
      RoundedImageView roundedImage = (RoundedImageView) ViewBindingUtils.findChildViewById(
          R.id.cardElevenRoundedImageView, rootView);
      if (roundedImage == null) {
        break missingId;
      }

      id = R.id.cardElevenSecondaryInfoTextView;
      TextView secondaryInfo = (TextView) ViewBindingUtils.findChildViewById(
          R.id.cardElevenSecondaryInfoTextView, rootView);
      if (secondaryInfo == null) {
        break missingId;
      }

      id = R.id.cardElevenSourceImageView;
      ImageView sourceImage = (ImageView) ViewBindingUtils.findChildViewById(
          R.id.cardElevenSourceImageView, rootView);
      if (sourceImage == null) {
        break missingId;
      }

      id = R.id.cardElevenTertiaryInfoTextView;
      TextView tertiaryInfo = (TextView) ViewBindingUtils.findChildViewById(
          R.id.cardElevenTertiaryInfoTextView, rootView);
      if (tertiaryInfo == null) {
        break missingId;
      }

      id = R.id.cardElevenVerticalGuideline;
      Guideline verticalGuideline = (Guideline) ViewBindingUtils.findChildViewById(
          R.id.cardElevenVerticalGuideline, rootView);
      if (verticalGuideline == null) {
        break missingId;
      }

      // The cast root fills both the rootView and containerLayout slots; the arguments follow the
      // constructor's parameter order exactly.
      return new CardElevenBinding(containerLayout, backgroundImage, directTag, epigraph,
          exclusivity, externalIcon, image, imageSpacer, moreMenuButton, playButton, primaryInfo,
          progressBar, reservedImage, containerLayout, roundedBackgroundImage, roundedImage,
          secondaryInfo, sourceImage, tertiaryInfo, verticalGuideline);
    }
    // Example: if every lookup up to the progress bar succeeds and the reserved image is absent,
    // id still holds the reserved image ID, and that resource's full name goes into the message.
    String resourceName = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so callers that handle missing-view failures have to catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
