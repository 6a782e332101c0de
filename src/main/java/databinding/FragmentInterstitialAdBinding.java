/*
 * Holds typed references to the interstitial ad's gradient view, image and text under a
 * ConstraintLayout root. inflate builds the view tree and passes its root to bind, which finds
 * each child by id and either returns the binding or throws NullPointerException naming the first
 * absent id. The constructor only stores what it is given.
 */
package databinding;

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
 * Views of fragment_interstitial_ad.xml, bound by id.
 */
public final class FragmentInterstitialAdBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View interstitialAdGradientView;

  public final ImageView interstitialAdImageView;

  public final TextView interstitialAdTextView;

  public FragmentInterstitialAdBinding(ConstraintLayout rootView,
      View interstitialAdGradientView,
      ImageView interstitialAdImageView,
      TextView interstitialAdTextView) {
    this.rootView = rootView;
    this.interstitialAdGradientView = interstitialAdGradientView;
    this.interstitialAdImageView = interstitialAdImageView;
    this.interstitialAdTextView = interstitialAdTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentInterstitialAdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, not the parent, so bind
    // gets the view it expects; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_interstitial_ad, parent, false);
    if (attachToParent) {
      // When attachToParent is true a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  // Looks up every required child view in order; the first missing one is reported by name.
  public static FragmentInterstitialAdBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.interstitialAdGradientView;
      View interstitialAdGradientView = ViewBindingUtils.findChildViewById(id, rootView);
      if (interstitialAdGradientView == null) {
        break missingId;
      }

      id = R.id.interstitialAdImageView;
      // A view of another type under this id throws ClassCastException rather than being reported
      // as missing.
      ImageView interstitialAdImageView = (ImageView) ViewBindingUtils.findChildViewById(id, rootView);
      if (interstitialAdImageView == null) {
        break missingId;
      }

      id = R.id.interstitialAdTextView;
      TextView interstitialAdTextView = (TextView) ViewBindingUtils.findChildViewById(id, rootView);
      if (interstitialAdTextView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws.
      return new FragmentInterstitialAdBinding((ConstraintLayout) rootView,
          interstitialAdGradientView,
          interstitialAdImageView,
          interstitialAdTextView);
    }
    // id holds the id that failed, and getResourceName turns it into its "package:id/name" form
    // for the message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
