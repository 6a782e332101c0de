/*
 * Gathers the views of a multi-content carousel: a root ConstraintLayout, a FrameLayout, two
 * ComposeViews, a MultiContentRecyclerView, an inner ConstraintLayout, and the bindings of a
 * header and a footer. inflate creates the layout and passes its root to bind. bind looks each
 * view up by id, wraps the header and footer roots in their own bindings, and builds the instance.
 * A missing view ends bind with a NullPointerException naming it, so a binding that bind returns
 * has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sydarix.qub.toolbox.multicontent.carousel.MultiContentRecyclerView;
import com.videotron.clubillico.R;
import util.ViewBindingUtils;

/**
 * Views of multi_content.xml, bound by id.
 */
public final class MultiContentBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FrameLayout carouselAndroidViewGroup;

  public final ComposeView carouselComposeView;

  public final SeeMoreBinding carouselFooterLayout;

  public final MultiContentHeaderBinding carouselHeaderLayout;

  public final ComposeView carouselRecyclerOverlay;

  public final MultiContentRecyclerView carouselRecyclerView;

  public final ConstraintLayout containerView;

  public MultiContentBinding(ConstraintLayout rootView,
      FrameLayout carouselAndroidViewGroup,
      ComposeView carouselComposeView,
      SeeMoreBinding carouselFooterLayout,
      MultiContentHeaderBinding carouselHeaderLayout,
      ComposeView carouselRecyclerOverlay,
      MultiContentRecyclerView carouselRecyclerView,
      ConstraintLayout containerView) {
    this.rootView = rootView;
    this.carouselAndroidViewGroup = carouselAndroidViewGroup;
    this.carouselComposeView = carouselComposeView;
    this.carouselFooterLayout = carouselFooterLayout;
    this.carouselHeaderLayout = carouselHeaderLayout;
    this.carouselRecyclerOverlay = carouselRecyclerOverlay;
    this.carouselRecyclerView = carouselRecyclerView;
    this.containerView = containerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MultiContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding the view by hand keeps root the inflated layout rather
    // than parent, while parent still supplies layout params. With attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.multi_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Looks up every required child view in order; the first missing one is reported by name.
  public static MultiContentBinding bind(View rootView) {
    int id;
    // Views are checked in field order. If both carouselComposeView and containerView are absent,
    // the message names carouselComposeView, and the ids after it are never looked up.
    missingId: {
      id = R.id.carouselAndroidViewGroup;
      FrameLayout carouselAndroidViewGroup = (FrameLayout) ViewBindingUtils.findChildViewById(id, rootView);
      if (carouselAndroidViewGroup == null) {
        break missingId;
      }

      id = R.id.carouselComposeView;
      ComposeView carouselComposeView = (ComposeView) ViewBindingUtils.findChildViewById(id, rootView);
      if (carouselComposeView == null) {
        break missingId;
      }

      id = R.id.carouselFooterLayout;
      // The footer is first found as a plain View and only then wrapped by SeeMoreBinding.bind.
      // Because of that order, a missing footer is reported here under its own id before that bind
      // is ever reached.
      View carouselFooterLayoutView = ViewBindingUtils.findChildViewById(id, rootView);
      if (carouselFooterLayoutView == null) {
        break missingId;
      }
      SeeMoreBinding carouselFooterLayout = SeeMoreBinding.bind(carouselFooterLayoutView);

      id = R.id.carouselHeaderLayout;
      View carouselHeaderLayoutView = ViewBindingUtils.findChildViewById(id, rootView);
      if (carouselHeaderLayoutView == null) {
        break missingId;
      }
      MultiContentHeaderBinding carouselHeaderLayout = MultiContentHeaderBinding.bind(carouselHeaderLayoutView);

      id = R.id.carouselRecyclerOverlay;
      ComposeView carouselRecyclerOverlay = (ComposeView) ViewBindingUtils.findChildViewById(id, rootView);
      if (carouselRecyclerOverlay == null) {
        break missingId;
      }

      id = R.id.carouselRecyclerView;
      // The cast requires the view with this id to be a MultiContentRecyclerView or a subclass of
      // it. Any other view type there fails with ClassCastException rather than the missing-view
      // message.
      MultiContentRecyclerView carouselRecyclerView = (MultiContentRecyclerView) ViewBindingUtils.findChildViewById(id, rootView);
      if (carouselRecyclerView == null) {
        break missingId;
      }

      id = R.id.containerView;
      ConstraintLayout containerView = (ConstraintLayout) ViewBindingUtils.findChildViewById(id, rootView);
      if (containerView == null) {
        break missingId;
      }

      return new MultiContentBinding((ConstraintLayout) rootView,
          carouselAndroidViewGroup,
          carouselComposeView,
          carouselFooterLayout,
          carouselHeaderLayout,
          carouselRecyclerOverlay,
          carouselRecyclerView,
          containerView);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
