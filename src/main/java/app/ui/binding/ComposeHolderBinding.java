/*
 * Wraps a single ComposeView that serves as both the only field and the binding's root view.
 */
package app.ui.binding;

import androidx.compose.ui.platform.ComposeView;

public final class ComposeHolderBinding implements androidx.viewbinding.ViewBinding {
  public final ComposeView composeView;

  public ComposeHolderBinding(ComposeView composeView) {
    this.composeView = composeView;
  }

  @Override
  public ComposeView getRoot() {
    return composeView;
  }
}
