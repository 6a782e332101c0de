/*
 * Holds the root LinearLayout and the four TextViews of one real estate transaction row. inflate
 * creates the row and hands its root to bind, which finds each child by id and passes them all to
 * the constructor. A row that lacks any of the four views makes bind throw a NullPointerException,
 * so bind never returns an instance with a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.videotron.clubillico.R;
import util.ViewBindingUtils;

/**
 * Views of item_real_estate_transaction.xml, bound by id.
 */
public final class ItemRealEstateTransactionBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView itemRealEstateAddressLine1TextView;

  public final TextView itemRealEstateAddressLine2TextView;

  public final TextView itemRealEstateDateTextView;

  public final TextView itemRealEstatePriceTextView;

  public ItemRealEstateTransactionBinding(LinearLayout rootView,
      TextView itemRealEstateAddressLine1TextView,
      TextView itemRealEstateAddressLine2TextView,
      TextView itemRealEstateDateTextView,
      TextView itemRealEstatePriceTextView) {
    this.rootView = rootView;
    this.itemRealEstateAddressLine1TextView = itemRealEstateAddressLine1TextView;
    this.itemRealEstateAddressLine2TextView = itemRealEstateAddressLine2TextView;
    this.itemRealEstateDateTextView = itemRealEstateDateTextView;
    this.itemRealEstatePriceTextView = itemRealEstatePriceTextView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemRealEstateTransactionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it. Passing false keeps the
    // returned view the row itself, because with true LayoutInflater returns parent and bind would
    // search the wrong root. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_real_estate_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Looks up every required child view in order; the first missing one is reported by name.
  public static ItemRealEstateTransactionBinding bind(View rootView) {
    int id;
    // id always holds the id of the lookup under way, so a break leaves it naming the missing
    // view. The return inside the block is the only way out that skips the throw.
    missingId: {
      id = R.id.itemRealEstateAddressLine1TextView;
      TextView itemRealEstateAddressLine1TextView = (TextView) ViewBindingUtils.findChildViewById(id, rootView);
      if (itemRealEstateAddressLine1TextView == null) {
        break missingId;
      }

      id = R.id.itemRealEstateAddressLine2TextView;
      TextView itemRealEstateAddressLine2TextView = (TextView) ViewBindingUtils.findChildViewById(id, rootView);
      if (itemRealEstateAddressLine2TextView == null) {
        break missingId;
      }

      id = R.id.itemRealEstateDateTextView;
      TextView itemRealEstateDateTextView = (TextView) ViewBindingUtils.findChildViewById(id, rootView);
      if (itemRealEstateDateTextView == null) {
        break missingId;
      }

      id = R.id.itemRealEstatePriceTextView;
      TextView itemRealEstatePriceTextView = (TextView) ViewBindingUtils.findChildViewById(id, rootView);
      if (itemRealEstatePriceTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, and any other root fails here
      // with ClassCastException.
      return new ItemRealEstateTransactionBinding((LinearLayout) rootView,
          itemRealEstateAddressLine1TextView,
          itemRealEstateAddressLine2TextView,
          itemRealEstateDateTextView,
          itemRealEstatePriceTextView);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and it
    // throws Resources.NotFoundException for an id the resources do not hold.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
