/*
 * Binds one row of item_elda_ria: a speaker icon and a speaker title inside a ConstraintLayout
 * root. inflate creates the row without attaching it, adds it to the parent only on request, and
 * passes it to bind. bind fills the binding from id lookups or throws, naming the first missing
 * view.
 */
package com.videotron.clubillico.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.videotron.clubillico.R;
import util.ViewBindingUtils;

/**
 * Views of item_elda_ria.xml, bound by id.
 */
public final class ItemEldaRiaBinding implements ViewBinding {
  /**
   * The row's root view, cast in bind; any other root type throws ClassCastException.
   */
  public final ConstraintLayout rootView;

  public final ImageView speakerIconImageView;

  public final TextView speakerTitleTextView;

  public ItemEldaRiaBinding(ConstraintLayout rootView,
      ImageView speakerIconImageView,
      TextView speakerTitleTextView) {
    this.rootView = rootView;
    this.speakerIconImageView = speakerIconImageView;
    this.speakerTitleTextView = speakerTitleTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemEldaRiaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the row root; with attachToParent true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.item_elda_ria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Looks up every required child view in order; the first missing one is reported by name.
  public static ItemEldaRiaBinding bind(View rootView) {
    // Tracks the id being searched, used in the message if a lookup fails.
    int id;
    // A break jumps past the return to the throw, so the binding is built only when both views
    // exist.
    missingId: {
      id = R.id.speakerIconImageView;
      ImageView speakerIconImageView = (ImageView) ViewBindingUtils.findChildViewById(id, rootView);
      if (speakerIconImageView == null) {
        break missingId;
      }

      id = R.id.speakerTitleTextView;
      TextView speakerTitleTextView = (TextView) ViewBindingUtils.findChildViewById(id, rootView);
      if (speakerTitleTextView == null) {
        break missingId;
      }

      return new ItemEldaRiaBinding((ConstraintLayout) rootView,
          speakerIconImageView,
          speakerTitleTextView);
    }
    // The error names the first id whose view was not found.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
