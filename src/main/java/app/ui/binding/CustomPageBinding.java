/*
 * Gives typed access to the custom_page layout's views. inflate creates the layout and hands its
 * root to bind. bind finds each required child, casts it to its widget type and builds the binding
 * only once every child is found, so no field is left null. getRoot returns the root that was
 * bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.videotron.clubillico.R;
import util.ViewBindingUtils;

/**
 * Views of custom_page.xml, bound by id.
 */
public final class CustomPageBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout. getRoot returns it.
   */
  public final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  public final FrameLayout customPageLottieAnimationContainer;

  public final ProgressBar customPageProgressBar;

  public final RecyclerView customPageRecyclerView;

  public final ConstraintLayout headerView;

  public final ImageView imageView;

  public final LottieAnimationView shimmerAnimationView;

  public final TextView titleTextView;

  /**
   * Parameters follow field order, and each view is stored as given, with no null check of its
   * own.
   */
  public CustomPageBinding(ConstraintLayout rootView,
      ConstraintLayout contentLayout,
      FrameLayout customPageLottieAnimationContainer,
      ProgressBar customPageProgressBar,
      RecyclerView customPageRecyclerView,
      ConstraintLayout headerView,
      ImageView imageView,
      LottieAnimationView shimmerAnimationView,
      TextView titleTextView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.customPageLottieAnimationContainer = customPageLottieAnimationContainer;
    this.customPageProgressBar = customPageProgressBar;
    this.customPageRecyclerView = customPageRecyclerView;
    this.headerView = headerView;
    this.imageView = imageView;
    this.shimmerAnimationView = shimmerAnimationView;
    this.titleTextView = titleTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CustomPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still lets the inflater build the root's layout
    // params from it. Attaching is done by hand just below, and only when asked.
    View root = inflater.inflate(R.layout.custom_page, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  // Looks up every required child view in order; the first missing one is reported by name.
  public static CustomPageBinding bind(View rootView) {
    int id;
    // Any failed lookup breaks out of this block, skipping construction and landing on the throw
    // below. For example, if headerView is missing, the block is left with id equal to
    // R.id.headerView, after the four earlier children were found.
    missingId: {
      // Each id is stored before its lookup, so the throw can name whichever one failed. Lookups
      // follow field order, which decides which id is reported when several are missing.
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindingUtils.findChildViewById(id, rootView);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.customPageLottieAnimationContainer;
      FrameLayout customPageLottieAnimationContainer = (FrameLayout) ViewBindingUtils.findChildViewById(id, rootView);
      if (customPageLottieAnimationContainer == null) {
        break missingId;
      }

      id = R.id.customPageProgressBar;
      ProgressBar customPageProgressBar = (ProgressBar) ViewBindingUtils.findChildViewById(id, rootView);
      if (customPageProgressBar == null) {
        break missingId;
      }

      id = R.id.customPageRecyclerView;
      RecyclerView customPageRecyclerView = (RecyclerView) ViewBindingUtils.findChildViewById(id, rootView);
      if (customPageRecyclerView == null) {
        break missingId;
      }

      id = R.id.headerView;
      ConstraintLayout headerView = (ConstraintLayout) ViewBindingUtils.findChildViewById(id, rootView);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindingUtils.findChildViewById(id, rootView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.shimmerAnimationView;
      LottieAnimationView shimmerAnimationView = (LottieAnimationView) ViewBindingUtils.findChildViewById(id, rootView);
      if (shimmerAnimationView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = (TextView) ViewBindingUtils.findChildViewById(id, rootView);
      if (titleTextView == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so a layout with another root type fails here
      // with ClassCastException even when every child was found.
      return new CustomPageBinding((ConstraintLayout) rootView,
          contentLayout,
          customPageLottieAnimationContainer,
          customPageProgressBar,
          customPageRecyclerView,
          headerView,
          imageView,
          shimmerAnimationView,
          titleTextView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/name form.
    String resourceName = rootView.getResources().getResourceName(id);
    // The message ends with the missing view's name, for example id/titleTextView.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
