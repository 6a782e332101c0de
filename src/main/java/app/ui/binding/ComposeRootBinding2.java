package app.ui.binding;

import androidx.compose.ui.platform.ComposeView;

/**
 * Holds a single ComposeView as given; nothing here looks it up or checks it.
 */
public final class ComposeRootBinding2 implements a6.a_2 {
  public final ComposeView composeView;

  public ComposeRootBinding2(ComposeView composeView) {
    this.composeView = composeView;
  }
}
