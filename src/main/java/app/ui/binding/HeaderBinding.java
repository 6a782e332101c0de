/*
 * Holds the header layout's views as typed fields: a collapsing app bar, a toolbar with logo and
 * title, and a nested recycler-loading section. inflate builds the layout and passes the root to
 * bind. bind finds each required child in field order, casts it, and builds a nested
 * RecyclerLoadingBinding from the fragmentMultiContent view before moving on. The binding is
 * created only after all ten children are found. The first missing id ends the lookup with an
 * exception that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sydarix.qub.toolbox.feed.FollowButtonLayout;
import com.videotron.clubillico.R;
import util.ViewBindingUtils;

/**
 * Views of header.xml, bound by id.
 */
public final class HeaderBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final ImageView actionBarBackArrow;

  public final View actionBarBottomBorder;

  public final AppBarLayout appBarLayout;

  public final ImageView background;

  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * An included layout kept as its own binding rather than as a view, so its children are reached
   * through this field.
   */
  public final RecyclerLoadingBinding fragmentMultiContent;

  public final FollowButtonLayout quickFollowFeedButton;

  public final ImageView toolbarLogo;

  public final RelativeLayout toolbarLogoContainer;

  public final TextView toolbarTitle;

  public HeaderBinding(CoordinatorLayout rootView,
      ImageView actionBarBackArrow,
      View actionBarBottomBorder,
      AppBarLayout appBarLayout,
      ImageView background,
      CollapsingToolbarLayout collapsingToolbarLayout,
      RecyclerLoadingBinding fragmentMultiContent,
      FollowButtonLayout quickFollowFeedButton,
      ImageView toolbarLogo,
      RelativeLayout toolbarLogoContainer,
      TextView toolbarTitle) {
    this.rootView = rootView;
    this.actionBarBackArrow = actionBarBackArrow;
    this.actionBarBottomBorder = actionBarBottomBorder;
    this.appBarLayout = appBarLayout;
    this.background = background;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.fragmentMultiContent = fragmentMultiContent;
    this.quickFollowFeedButton = quickFollowFeedButton;
    this.toolbarLogo = toolbarLogo;
    this.toolbarLogoContainer = toolbarLogoContainer;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, while attachToRoot stays false.
    // Attaching happens separately just below.
    View root = inflater.inflate(R.layout.header, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Looks up every required child view in order; the first missing one is reported by name.
  public static HeaderBinding bind(View rootView) {
    int id;
    // A break leaves this block, skips construction and goes to the throw, with id naming the
    // failed lookup. For example, a layout without toolbarLogo leaves here with id =
    // R.id.toolbarLogo, after the seven earlier children were found.
    missingId: {
      id = R.id.actionBarBackArrow;
      ImageView actionBarBackArrow = (ImageView) ViewBindingUtils.findChildViewById(id, rootView);
      if (actionBarBackArrow == null) {
        break missingId;
      }

      id = R.id.actionBarBottomBorder;
      // Kept as a plain View, so any view type carrying this id is accepted without a cast.
      View actionBarBottomBorder = ViewBindingUtils.findChildViewById(id, rootView);
      if (actionBarBottomBorder == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindingUtils.findChildViewById(id, rootView);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = (ImageView) ViewBindingUtils.findChildViewById(id, rootView);
      if (background == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindingUtils.findChildViewById(id, rootView);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.fragmentMultiContent;
      View fragmentMultiContentView = ViewBindingUtils.findChildViewById(id, rootView);
      if (fragmentMultiContentView == null) {
        break missingId;
      }
      // The nested binding is built here, before the remaining lookups, from the found include
      // view rather than from rootView.
      RecyclerLoadingBinding fragmentMultiContent = RecyclerLoadingBinding.bind(fragmentMultiContentView);

      id = R.id.quickFollowFeedButton;
      FollowButtonLayout quickFollowFeedButton = (FollowButtonLayout) ViewBindingUtils.findChildViewById(id, rootView);
      if (quickFollowFeedButton == null) {
        break missingId;
      }

      id = R.id.toolbarLogo;
      ImageView toolbarLogo = (ImageView) ViewBindingUtils.findChildViewById(id, rootView);
      if (toolbarLogo == null) {
        break missingId;
      }

      id = R.id.toolbarLogoContainer;
      RelativeLayout toolbarLogoContainer = (RelativeLayout) ViewBindingUtils.findChildViewById(id, rootView);
      if (toolbarLogoContainer == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = (TextView) ViewBindingUtils.findChildViewById(id, rootView);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so any other root type fails here with
      // ClassCastException.
      return new HeaderBinding((CoordinatorLayout) rootView,
          actionBarBackArrow,
          actionBarBottomBorder,
          appBarLayout,
          background,
          collapsingToolbarLayout,
          fragmentMultiContent,
          quickFollowFeedButton,
          toolbarLogo,
          toolbarLogoContainer,
          toolbarTitle);
    }
    // getResourceName gives the full package:type/name string of the id left behind by the break.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
