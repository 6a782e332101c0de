/*
 * Gives typed access to the description layout's views, rooted in a ScrollView. bind is the only
 * factory here: it looks up the eight children by id, casts each one and returns a binding only if
 * all of them exist. Otherwise it throws, naming the first missing id. The constructor checks
 * nothing, and getRoot returns the stored ScrollView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.videotron.clubillico.R;
import util.ViewBindingUtils;

/**
 * Views of fragment_description.xml, bound by id.
 */
public final class FragmentDescriptionBinding implements ViewBinding {
  public final ScrollView rootView;

  public final TextView castNameTextView;

  public final TextView castTitleTextView;

  public final ImageButton closeButton;

  public final TextView descriptionTextView;

  public final TextView directorNameTextView;

  public final TextView directorTitleTextView;

  public final ImageView imageView;

  public final TextView titleTextView;

  /**
   * Parameter order is field order. Six of the eight children are TextView, so swapped text
   * arguments compile without complaint.
   */
  public FragmentDescriptionBinding(ScrollView rootView,
      TextView castNameTextView,
      TextView castTitleTextView,
      ImageButton closeButton,
      TextView descriptionTextView,
      TextView directorNameTextView,
      TextView directorTitleTextView,
      ImageView imageView,
      TextView titleTextView) {
    this.rootView = rootView;
    this.castNameTextView = castNameTextView;
    this.castTitleTextView = castTitleTextView;
    this.closeButton = closeButton;
    this.descriptionTextView = descriptionTextView;
    this.directorNameTextView = directorNameTextView;
    this.directorTitleTextView = directorTitleTextView;
    this.imageView = imageView;
    this.titleTextView = titleTextView;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  // Looks up every required child view in order; the first missing one is reported by name.
  public static FragmentDescriptionBinding bind(View rootView) {
    int id;
    // The first null lookup breaks out of this block, skipping construction. id then still holds
    // that lookup's id, for example R.id.closeButton when the close button is the first view
    // missing.
    missingId: {
      // Lookups run in field order, which decides which id is reported. If both cast views are
      // missing, castNameTextView is the one named.
      id = R.id.castNameTextView;
      TextView castNameTextView = (TextView) ViewBindingUtils.findChildViewById(id, rootView);
      if (castNameTextView == null) {
        break missingId;
      }

      id = R.id.castTitleTextView;
      TextView castTitleTextView = (TextView) ViewBindingUtils.findChildViewById(id, rootView);
      if (castTitleTextView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = (ImageButton) ViewBindingUtils.findChildViewById(id, rootView);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = (TextView) ViewBindingUtils.findChildViewById(id, rootView);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.directorNameTextView;
      TextView directorNameTextView = (TextView) ViewBindingUtils.findChildViewById(id, rootView);
      if (directorNameTextView == null) {
        break missingId;
      }

      id = R.id.directorTitleTextView;
      TextView directorTitleTextView = (TextView) ViewBindingUtils.findChildViewById(id, rootView);
      if (directorTitleTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindingUtils.findChildViewById(id, rootView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = (TextView) ViewBindingUtils.findChildViewById(id, rootView);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView is cast to ScrollView here, so a root of another type throws ClassCastException
      // even when all the children were found.
      return new FragmentDescriptionBinding((ScrollView) rootView,
          castNameTextView,
          castTitleTextView,
          closeButton,
          descriptionTextView,
          directorNameTextView,
          directorTitleTextView,
          imageView,
          titleTextView);
    }
    // Runs only after a break. getResourceName converts the stored id to its full resource name
    // for the message.
    String resourceName = rootView.getResources().getResourceName(id);
    // The message ends with the missing view's resource name, for example id/closeButton.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
