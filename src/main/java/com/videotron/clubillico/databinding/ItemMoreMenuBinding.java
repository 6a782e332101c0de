/*
 * Binds one more-menu row: its label text and thumbnail image. The row's root doubles as
 * rootLayout, so bind looks up only the label and the thumbnail by id. inflate creates the row
 * unattached and optionally adds it to the parent before binding. A missing label or thumbnail
 * throws, naming its id.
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
 * Views of item_more_menu.xml, bound by id.
 */
public final class ItemMoreMenuBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView, because the layout's root carries this id; bind needs no lookup
   * for it.
   */
  public final ConstraintLayout rootLayout;

  public final TextView labelText;

  public final ImageView thumbImage;

  public ItemMoreMenuBinding(ConstraintLayout rootView,
      ConstraintLayout rootLayout,
      TextView labelText,
      ImageView thumbImage) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.labelText = labelText;
    this.thumbImage = thumbImage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemMoreMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The row root is inflated unattached so bind receives it directly; adding it to the parent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Looks up every required child view in order; the first missing one is reported by name.
  public static ItemMoreMenuBinding bind(View rootView) {
    // The id of the lookup in progress, kept for the error message.
    int id;
    missingId: {
      id = R.id.labelText;
      TextView labelText = (TextView) ViewBindingUtils.findChildViewById(id, rootView);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.thumbImage;
      ImageView thumbImage = (ImageView) ViewBindingUtils.findChildViewById(id, rootView);
      if (thumbImage == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as rootLayout.
      return new ItemMoreMenuBinding((ConstraintLayout) rootView,
          (ConstraintLayout) rootView,
          labelText,
          thumbImage);
    }
    // Reached only by a break; the message carries the full resource name of the missing id.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
