/*
 * Binds a ConstraintLayout root to an image and two text views found by ID. bind casts the root
 * first, then looks up the image, the source text and the main text in that order. It returns a
 * binding only when all three exist, and otherwise throws with the resource name of the first
 * missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import util.ViewBindingUtils;

import com.videotron.clubillico.R;

/**
 * Holds the ConstraintLayout root and its three child views.
 */
public final class SeeMoreBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView seeMoreImage;

  public final TextView seeMoreSourceText;

  public final TextView seeMoreText;

  public SeeMoreBinding(ConstraintLayout rootView, ImageView seeMoreImage, TextView seeMoreSourceText,
      TextView seeMoreText) {
    this.rootView = rootView;
 this.seeMoreImage = seeMoreImage;
    this.seeMoreSourceText = seeMoreSourceText;
    this.seeMoreText = seeMoreText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  // Looks up every required child view in order; the first missing one is reported by name.
  public static SeeMoreBinding bind(View rootView) {
    // The root must be a ConstraintLayout.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    // Because the root is cast before this point, a wrong root type fails with ClassCastException
    // before any child lookup, unlike the bindings that cast it at the end.
    int id;
    missingId: {
      id = R.id.seeMoreImageView;
      ImageView seeMoreImage = (ImageView) ViewBindingUtils.findChildViewById(
          R.id.seeMoreImageView, rootView);
      if (seeMoreImage == null) {
        break missingId;
      }

      id = R.id.seeMoreSourceTextView;
      TextView seeMoreSourceText = (TextView) ViewBindingUtils.findChildViewById(
          R.id.seeMoreSourceTextView, rootView);
      if (seeMoreSourceText == null) {
        break missingId;
      }

      id = R.id.seeMoreTextView;
      TextView seeMoreText = (TextView) ViewBindingUtils.findChildViewById(
          R.id.seeMoreTextView, rootView);
      if (seeMoreText == null) {
        break missingId;
      }

      // The root passed here is the same object as the bind argument, only typed as
      // ConstraintLayout.
      return new SeeMoreBinding(rootLayout, seeMoreImage, seeMoreSourceText, seeMoreText);
    }
    // id holds the last ID assigned; for example, if the image is found but the source text is
    // not, the message names the source text resource.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

}
