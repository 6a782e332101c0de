/*
 * Wraps a layout whose root is a ComposeView, inflating it without attaching it to the parent
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import com.videotron.clubillico.R;

public final class CardSeventeenBinding implements androidx.viewbinding.ViewBinding {
  public final ComposeView composeView;

  public CardSeventeenBinding(ComposeView composeView) {
    this.composeView = composeView;
  }

  @Override
  public ComposeView getRoot() {
    return composeView;
  }

  /**
   * The parent supplies layout parameters only; with attachToRoot false, the caller adds getRoot()
   * to a container. A root of any other type throws ClassCastException at the cast.
   */
  public static CardSeventeenBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_card_seventeen, parent, false);
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new CardSeventeenBinding((ComposeView) rootView);
  }

}
