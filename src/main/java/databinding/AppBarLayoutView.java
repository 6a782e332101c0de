/*
 * Holds typed references to the save action bar's back arrow, save text and title under a
 * ConstraintLayout root, returned by getRoot. The constructor stores the views exactly as passed,
 * with no lookup or null check.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of layout_action_bar_save.xml, bound by id.
 */
public final class AppBarLayoutView implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView actionBarBackArrow;

  public final TextView actionBarSave;

  public final TextView actionBarTitle;

  public AppBarLayoutView(ConstraintLayout rootView,
      ImageView actionBarBackArrow,
      TextView actionBarSave,
      TextView actionBarTitle) {
    this.rootView = rootView;
    this.actionBarBackArrow = actionBarBackArrow;
    this.actionBarSave = actionBarSave;
    this.actionBarTitle = actionBarTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
