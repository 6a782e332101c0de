/*
 * A typed holder for the connection-buttons layout. The constructor stores a root and five
 * children, and getRoot returns the root. Nothing here looks views up or checks them, so whoever
 * builds it must already have found each view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of layout_connection_buttons.xml, bound by id.
 */
public final class ConnectionButtonsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView alreadyRegisteredTextView;

  /**
   * The three buttons are all Button and go in primary, secondary, tertiary order, so swapped
   * arguments compile and would silently swap the fields.
   */
  public final Button primaryButton;

  public final ProgressBar progressBar;

  public final Button secondaryButton;

  public final Button tertiaryButton;

  public ConnectionButtonsBinding(ConstraintLayout rootView,
      TextView alreadyRegisteredTextView,
      Button primaryButton,
      ProgressBar progressBar,
      Button secondaryButton,
      Button tertiaryButton) {
    this.rootView = rootView;
    this.alreadyRegisteredTextView = alreadyRegisteredTextView;
    this.primaryButton = primaryButton;
    this.progressBar = progressBar;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
