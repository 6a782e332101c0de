/*
 * Holds a ConstraintLayout root with a spacer, an image and a text view. With no bind or inflate,
 * the constructor is the only way in, and it does no null checks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardImageBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;
  public final View spacerView;

  public final ImageView image;

  public final TextView text;

  /**
   * The root parameter is named rootLayout but is stored in rootView, which getRoot returns.
   */
  public CardImageBinding(ConstraintLayout rootLayout, View spacerView, ImageView image,
      TextView text) {
    this.rootView = rootLayout;
 this.spacerView = spacerView;
    this.image = image;
    this.text = text;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
