/*
 * Holds one ComposeView passed in by the caller and returns that same instance from getRoot, with
 * no inflate or lookup.
 */
package app.ui.binding;

import androidx.compose.ui.platform.ComposeView;

public final class ComposeRootBinding2 implements androidx.viewbinding.ViewBinding {
  public final ComposeView composeView;

  public ComposeRootBinding2(ComposeView composeView) {
    this.composeView = composeView;
  }

  @Override
  public ComposeView getRoot() {
    return composeView;
  }
}
