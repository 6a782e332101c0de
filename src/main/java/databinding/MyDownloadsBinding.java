/*
 * Holds the my-downloads fragment: a ConstraintLayout root, a nested action-bar binding and a
 * ComposeView. The constructor only stores views that the caller has already found.
 */
package databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_my_downloads.xml, bound by id.
 */
public final class MyDownloadsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * This is a binding object and not a view; the caller must have bound it on the action-bar child
   * beforehand.
   */
  public final ActionBarBinding actionBar;

  public final ComposeView composeView;

  public MyDownloadsBinding(ConstraintLayout rootView,
      ActionBarBinding actionBar,
      ComposeView composeView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.composeView = composeView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
