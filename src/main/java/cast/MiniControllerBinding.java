package cast;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The cast mini controller container of activity_main.xml.
 */
public final class MiniControllerBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FrameLayout castMiniControllerLayout;

  public MiniControllerBinding(FrameLayout rootView, FrameLayout castMiniControllerLayout) {
    this.rootView = rootView;
    this.castMiniControllerLayout = castMiniControllerLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
