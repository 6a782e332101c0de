/*
 * Holds an image, a text view and their ConstraintLayout root, all set directly by the caller.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTextBinding2 implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView image;

  public final TextView text;

  /**
   * Takes the root last, unlike the other bindings here, which take it first; it is still the
   * value getRoot returns.
   */
  public ImageTextBinding2(ImageView image, TextView text, ConstraintLayout rootLayout) {
 this.rootView = rootLayout;
    this.image = image;
    this.text = text;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
