package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the three views exactly as passed; no lookup or null check happens here.
 */
public final class CardImageBinding implements androidx.viewbinding.ViewBinding {
  public final View spacerView;

  public final ImageView image;

  public final TextView text;

  // The root layout is accepted but not kept.
  public CardImageBinding(ConstraintLayout rootLayout, View spacerView, ImageView image,
      TextView text) {
 this.spacerView = spacerView;
    this.image = image;
    this.text = text;
  }
}
