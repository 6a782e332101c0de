/*
 * Holds a ConstraintLayout root and two text views handed in by the caller; there is no lookup or
 * inflate step, and getRoot returns the stored root unchanged.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardTextBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView primaryText;

  public final TextView secondaryText;

  public CardTextBinding(ConstraintLayout rootView, TextView primaryText, TextView secondaryText) {
    this.rootView = rootView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
