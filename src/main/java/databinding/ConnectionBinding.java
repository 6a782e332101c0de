/*
 * Holds the connection screen's ConstraintLayout root and its help image. The constructor stores
 * both as passed; getRoot returns the root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_connection.xml, bound by id.
 */
public final class ConnectionBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView connectionHelpImageView;

  public ConnectionBinding(ConstraintLayout rootView, ImageView connectionHelpImageView) {
    this.rootView = rootView;
    this.connectionHelpImageView = connectionHelpImageView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
