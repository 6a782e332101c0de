/*
 * Holds a ConstraintLayout root, a web view and a nested binding for other content, all given by
 * the caller with no inflate or lookup step.
 */
package app.ui.binding;

import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class WebViewBinding2 implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;
  public final ConstraintIconTextBinding contentBinding;

  public final WebView webView;

  /**
   * Stores the arguments as given, with no null checks; getRoot returns rootLayout.
   */
  public WebViewBinding2(ConstraintLayout rootLayout, ConstraintIconTextBinding contentBinding,
      WebView webView) {
    this.rootView = rootLayout;
 this.contentBinding = contentBinding;
    this.webView = webView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
