/*
 * Holds typed references to the profile "about" section: a LinearLayout root, the app-version text
 * and six ConstraintLayout rows. bind resolves every child by id under the given root and fails on
 * the first one that is absent. The constructor only stores the views bind found.
 * ProfileSettingsBinding.bind calls this bind on its aboutSection child, so any failure here
 * surfaces while the whole settings screen is being bound.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.videotron.clubillico.R;
import util.ViewBindingUtils;

/**
 * Views of layout_profile_about_section.xml, bound by id.
 */
public final class LayoutProfileAboutSectionBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so this root must be a LinearLayout or binding fails
   * with ClassCastException.
   */
  public final LinearLayout rootView;

  /**
   * Text view for the version value; this class only exposes it and never sets its text.
   */
  public final TextView appVersionValueTv;

  public final ConstraintLayout commentAppCl;

  public final ConstraintLayout confidentialityPolicyCl;

  public final ConstraintLayout contactUsCl;

  public final ConstraintLayout evaluateAppCl;

  public final ConstraintLayout helpCl;

  public final ConstraintLayout usingConditionsCl;

  public LayoutProfileAboutSectionBinding(LinearLayout rootView,
      TextView appVersionValueTv,
      ConstraintLayout commentAppCl,
      ConstraintLayout confidentialityPolicyCl,
      ConstraintLayout contactUsCl,
      ConstraintLayout evaluateAppCl,
      ConstraintLayout helpCl,
      ConstraintLayout usingConditionsCl) {
    this.rootView = rootView;
    this.appVersionValueTv = appVersionValueTv;
    this.commentAppCl = commentAppCl;
    this.confidentialityPolicyCl = confidentialityPolicyCl;
    this.contactUsCl = contactUsCl;
    this.evaluateAppCl = evaluateAppCl;
    this.helpCl = helpCl;
    this.usingConditionsCl = usingConditionsCl;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  // Looks up every required child view in order; the first missing one is reported by name.
  public static LayoutProfileAboutSectionBinding bind(View rootView) {
    int id;
    missingId: {
      // id tracks the lookup in progress, and the error message after the block reads it.
      id = R.id.appVersionValueTv;
      TextView appVersionValueTv = (TextView) ViewBindingUtils.findChildViewById(id, rootView);
      if (appVersionValueTv == null) {
        break missingId;
      }

      id = R.id.commentAppCl;
      ConstraintLayout commentAppCl = (ConstraintLayout) ViewBindingUtils.findChildViewById(id, rootView);
      if (commentAppCl == null) {
        break missingId;
      }

      id = R.id.confidentialityPolicyCl;
      ConstraintLayout confidentialityPolicyCl = (ConstraintLayout) ViewBindingUtils.findChildViewById(id, rootView);
      if (confidentialityPolicyCl == null) {
        break missingId;
      }

      id = R.id.contactUsCl;
      ConstraintLayout contactUsCl = (ConstraintLayout) ViewBindingUtils.findChildViewById(id, rootView);
      if (contactUsCl == null) {
        break missingId;
      }

      id = R.id.evaluateAppCl;
      ConstraintLayout evaluateAppCl = (ConstraintLayout) ViewBindingUtils.findChildViewById(id, rootView);
      if (evaluateAppCl == null) {
        break missingId;
      }

      id = R.id.helpCl;
      ConstraintLayout helpCl = (ConstraintLayout) ViewBindingUtils.findChildViewById(id, rootView);
      if (helpCl == null) {
        break missingId;
      }

      id = R.id.usingConditionsCl;
      ConstraintLayout usingConditionsCl = (ConstraintLayout) ViewBindingUtils.findChildViewById(id, rootView);
      if (usingConditionsCl == null) {
        break missingId;
      }

      // Only reached after all seven lookups have succeeded; the order of the arguments matches
      // the constructor's parameters, not the order of the lookups.
      return new LayoutProfileAboutSectionBinding((LinearLayout) rootView,
          appVersionValueTv,
          commentAppCl,
          confidentialityPolicyCl,
          contactUsCl,
          evaluateAppCl,
          helpCl,
          usingConditionsCl);
    }
    // Example: with the version text, comment and confidentiality rows present but contactUsCl
    // absent, id equals R.id.contactUsCl, so the exception names that row. evaluateAppCl, helpCl
    // and usingConditionsCl are never searched.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
