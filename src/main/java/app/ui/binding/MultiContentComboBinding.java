/*
 * Gathers the views of a combo block: a header, a footer, a LinearLayout container, and up to six
 * cards, most of them wrapped in their own card bindings. inflate creates the layout and hands its
 * root to bind. bind looks up the required views in order and throws a NullPointerException naming
 * the first missing one. Four card views are optional and are stored as null when the layout lacks
 * them, so callers must check comboCard1, comboCard1Tablet, comboCard4 and comboCard4Tablet before
 * use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.videotron.clubillico.R;
import util.ViewBindingUtils;

/**
 * Views of multi_content_combo.xml, bound by id. The Tablet cards are absent from the phone
 * layout and stay null there.
 */
public final class MultiContentComboBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Null when the layout has no comboCard1 view. After bind, the other card fields are never null
   * except comboCard1Tablet, comboCard4 and comboCard4Tablet.
   */
  public final CardEighteenBinding comboCard1;

  /**
   * Kept as a plain View and not wrapped in a card binding. It is null when the layout has no such
   * view.
   */
  public final View comboCard1Tablet;

  public final CardElevenBinding comboCard2;

  public final CardElevenBinding comboCard3;

  public final CardElevenBinding comboCard4;

  public final CardElevenBinding comboCard4Tablet;

  public final CardElevenBinding comboCard5;

  public final CardElevenBinding comboCard6;

  public final LinearLayout comboContainer;

  public final SeeMoreBinding comboFooterLayout;

  public final MultiContentHeaderBinding comboHeaderLayout;

  public MultiContentComboBinding(ConstraintLayout rootView,
      CardEighteenBinding comboCard1,
      View comboCard1Tablet,
      CardElevenBinding comboCard2,
      CardElevenBinding comboCard3,
      CardElevenBinding comboCard4,
      CardElevenBinding comboCard4Tablet,
      CardElevenBinding comboCard5,
      CardElevenBinding comboCard6,
      LinearLayout comboContainer,
      SeeMoreBinding comboFooterLayout,
      MultiContentHeaderBinding comboHeaderLayout) {
    this.rootView = rootView;
    this.comboCard1 = comboCard1;
    this.comboCard1Tablet = comboCard1Tablet;
    this.comboCard2 = comboCard2;
    this.comboCard3 = comboCard3;
    this.comboCard4 = comboCard4;
    this.comboCard4Tablet = comboCard4Tablet;
    this.comboCard5 = comboCard5;
    this.comboCard6 = comboCard6;
    this.comboContainer = comboContainer;
    this.comboFooterLayout = comboFooterLayout;
    this.comboHeaderLayout = comboHeaderLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MultiContentComboBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root the combo layout itself rather than parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.multi_content_combo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Looks up every required child view in order; the first missing one is reported by name.
  public static MultiContentComboBinding bind(View rootView) {
    int id;
    // Optional lookups pass their id straight to findChildViewById without assigning id. As a
    // result, id only ever names a required view, and the failure message can never name an
    // optional card.
    missingId: {
      // Present only in some configurations of the layout, so it may be null.
      View comboCard1View = ViewBindingUtils.findChildViewById(R.id.comboCard1, rootView);
      // A missing optional card yields a null field instead of a break, and
      // CardEighteenBinding.bind is only called on a view that was actually found.
      CardEighteenBinding comboCard1 = comboCard1View == null ? null : CardEighteenBinding.bind(comboCard1View);

      // Present only in some configurations of the layout, so it may be null.
      View comboCard1Tablet = ViewBindingUtils.findChildViewById(R.id.comboCard1Tablet, rootView);

      // comboCard2 and comboCard3 are required. If comboCard2 is absent, the message names
      // comboCard2 even when later required views are missing too.
      id = R.id.comboCard2;
      View comboCard2View = ViewBindingUtils.findChildViewById(id, rootView);
      if (comboCard2View == null) {
        break missingId;
      }
      CardElevenBinding comboCard2 = CardElevenBinding.bind(comboCard2View);

      id = R.id.comboCard3;
      View comboCard3View = ViewBindingUtils.findChildViewById(id, rootView);
      if (comboCard3View == null) {
        break missingId;
      }
      CardElevenBinding comboCard3 = CardElevenBinding.bind(comboCard3View);

      // Present only in some configurations of the layout, so it may be null.
      View comboCard4View = ViewBindingUtils.findChildViewById(R.id.comboCard4, rootView);
      CardElevenBinding comboCard4 = comboCard4View == null ? null : CardElevenBinding.bind(comboCard4View);

      // Present only in some configurations of the layout, so it may be null.
      View comboCard4TabletView = ViewBindingUtils.findChildViewById(R.id.comboCard4Tablet, rootView);
      // The two comboCard4 variants are looked up independently, so a layout may supply either,
      // both, or neither of them without bind failing.
      CardElevenBinding comboCard4Tablet = comboCard4TabletView == null ? null : CardElevenBinding.bind(comboCard4TabletView);

      id = R.id.comboCard5;
      View comboCard5View = ViewBindingUtils.findChildViewById(id, rootView);
      if (comboCard5View == null) {
        break missingId;
      }
      CardElevenBinding comboCard5 = CardElevenBinding.bind(comboCard5View);

      id = R.id.comboCard6;
      View comboCard6View = ViewBindingUtils.findChildViewById(id, rootView);
      if (comboCard6View == null) {
        break missingId;
      }
      CardElevenBinding comboCard6 = CardElevenBinding.bind(comboCard6View);

      id = R.id.comboContainer;
      LinearLayout comboContainer = (LinearLayout) ViewBindingUtils.findChildViewById(id, rootView);
      if (comboContainer == null) {
        break missingId;
      }

      id = R.id.comboFooterLayout;
      View comboFooterLayoutView = ViewBindingUtils.findChildViewById(id, rootView);
      if (comboFooterLayoutView == null) {
        break missingId;
      }
      SeeMoreBinding comboFooterLayout = SeeMoreBinding.bind(comboFooterLayoutView);

      id = R.id.comboHeaderLayout;
      View comboHeaderLayoutView = ViewBindingUtils.findChildViewById(id, rootView);
      if (comboHeaderLayoutView == null) {
        break missingId;
      }
      MultiContentHeaderBinding comboHeaderLayout = MultiContentHeaderBinding.bind(comboHeaderLayoutView);

      // Reached only after every required lookup has passed. The root must be a ConstraintLayout,
      // or the cast throws ClassCastException here.
      return new MultiContentComboBinding((ConstraintLayout) rootView,
          comboCard1,
          comboCard1Tablet,
          comboCard2,
          comboCard3,
          comboCard4,
          comboCard4Tablet,
          comboCard5,
          comboCard6,
          comboContainer,
          comboFooterLayout,
          comboHeaderLayout);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
