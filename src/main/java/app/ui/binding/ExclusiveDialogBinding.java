/*
 * A typed holder for the exclusive-content dialog: a root and nine children passed in through the
 * constructor and kept in final fields. getRoot returns the stored root. It does no lookup or
 * check of its own, so any view a caller passes as null stays null in its field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of exclusive_content_dialog_fragment.xml, bound by id.
 */
public final class ExclusiveDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button exclusiveBackButton;

  public final ImageButton exclusiveCloseButton;

  public final Button exclusiveHelpButton;

  public final ImageView exclusiveLockImageView;

  public final TextView exclusiveLockMessageView;

  public final TextView exclusiveLockTitleTextView;

  public final Button exclusiveUnlockButton;

  public final Button exclusiveUserStatusButton;

  public final TextView exclusiveUserStatusTextView;

  /**
   * Four parameters are Button and three are TextView. Arguments of the same type can be swapped
   * without a compile error, so callers must follow this exact order.
   */
  public ExclusiveDialogBinding(ConstraintLayout rootView,
      Button exclusiveBackButton,
      ImageButton exclusiveCloseButton,
      Button exclusiveHelpButton,
      ImageView exclusiveLockImageView,
      TextView exclusiveLockMessageView,
      TextView exclusiveLockTitleTextView,
      Button exclusiveUnlockButton,
      Button exclusiveUserStatusButton,
      TextView exclusiveUserStatusTextView) {
    this.rootView = rootView;
    this.exclusiveBackButton = exclusiveBackButton;
    this.exclusiveCloseButton = exclusiveCloseButton;
    this.exclusiveHelpButton = exclusiveHelpButton;
    this.exclusiveLockImageView = exclusiveLockImageView;
    this.exclusiveLockMessageView = exclusiveLockMessageView;
    this.exclusiveLockTitleTextView = exclusiveLockTitleTextView;
    this.exclusiveUnlockButton = exclusiveUnlockButton;
    this.exclusiveUserStatusButton = exclusiveUserStatusButton;
    this.exclusiveUserStatusTextView = exclusiveUserStatusTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    // The ConstraintLayout return type narrows ViewBinding's View, so callers get layout methods
    // without a cast.
    return rootView;
  }
}
