/*
 * Binds the more-menu bottom sheet's views. inflate creates the layout without attaching it, adds
 * it to the parent only when asked, and hands the root to bind. bind finds the progress bar frame
 * and the recycler view by id. If either is missing, it throws with that view's resource name
 * instead of returning a half-filled binding.
 */
package com.videotron.clubillico.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.videotron.clubillico.R;
import util.ViewBindingUtils;

/**
 * Views of bottom_sheet_fragment_more_menu.xml, bound by id.
 */
public final class BottomSheetFragmentMoreMenuBinding implements ViewBinding {
  /**
   * The layout's root itself, cast in bind, so a root that is not a ConstraintLayout fails with
   * ClassCastException.
   */
  public final ConstraintLayout rootView;

  public final FrameLayout moreMenuProgressBarLayout;

  public final RecyclerView moreMenuRecyclerView;

  public BottomSheetFragmentMoreMenuBinding(ConstraintLayout rootView,
      FrameLayout moreMenuProgressBarLayout,
      RecyclerView moreMenuRecyclerView) {
    this.rootView = rootView;
    this.moreMenuProgressBarLayout = moreMenuProgressBarLayout;
    this.moreMenuRecyclerView = moreMenuRecyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BottomSheetFragmentMoreMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the returned view is the layout root that bind
    // expects. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Looks up every required child view in order; the first missing one is reported by name.
  public static BottomSheetFragmentMoreMenuBinding bind(View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // A break leaves this block for the throw below; reaching the return means both views were
    // found.
    missingId: {
      id = R.id.moreMenuProgressBarLayout;
      FrameLayout moreMenuProgressBarLayout = (FrameLayout) ViewBindingUtils.findChildViewById(id, rootView);
      if (moreMenuProgressBarLayout == null) {
        break missingId;
      }

      id = R.id.moreMenuRecyclerView;
      RecyclerView moreMenuRecyclerView = (RecyclerView) ViewBindingUtils.findChildViewById(id, rootView);
      if (moreMenuRecyclerView == null) {
        break missingId;
      }

      return new BottomSheetFragmentMoreMenuBinding((ConstraintLayout) rootView,
          moreMenuProgressBarLayout,
          moreMenuRecyclerView);
    }
    // getResourceName gives the full package:type/entry name of the id.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
