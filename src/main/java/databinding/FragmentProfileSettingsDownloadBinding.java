/*
 * Holds the download settings screen's FrameLayout root and the ComposeView inside it, which hosts
 * Compose content. The constructor stores both as passed, and getRoot returns the root.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_profile_settings_download.xml, bound by id.
 */
public final class FragmentProfileSettingsDownloadBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ComposeView composeView;

  public FragmentProfileSettingsDownloadBinding(FrameLayout rootView, ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
