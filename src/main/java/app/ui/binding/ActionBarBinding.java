/*
 * Holds typed references to an action bar's back arrow, bottom border and title views. They are
 * built either directly or through bind, which looks each one up by id under a given view and
 * fails on the first that is absent. The root that getRoot reports comes from the back arrow's
 * parent, not from the view passed to bind, so the two differ if the arrow sits deeper in the
 * tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.videotron.clubillico.R;

import androidx.viewbinding.ViewBinding;
import util.ViewBindingUtils;

public final class ActionBarBinding implements ViewBinding {
    public final View rootView;

    public final ImageView backButton;
    public final View engageToolbarBg;
    public final TextView engageToolbarTitle;

    public ActionBarBinding(ImageView backButton, View engageToolbarBg, TextView engageToolbarTitle) {
        // Requires backButton to have a parent: with no parent the root is null, and a parent that
        // is not a View fails the cast.
        this.rootView = (View) backButton.getParent();
        this.backButton = backButton;
        this.engageToolbarBg = engageToolbarBg;
        this.engageToolbarTitle = engageToolbarTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActionBarBinding bind(View view) {
        // This cast makes bind throw ClassCastException unless the given view is a
        // ConstraintLayout, before any lookup runs.
        ConstraintLayout rootView = (ConstraintLayout) view;

        // Id of the view being looked up, reported if it is missing
        int idIndex = R.id.actionBarBackArrow;
        ImageView backButton = (ImageView) ViewBindingUtils.findChildViewById(R.id.actionBarBackArrow, view);
        if (backButton != null) {
            idIndex = R.id.actionBarBottomBorder;
            View engageToolbarBg = ViewBindingUtils.findChildViewById(R.id.actionBarBottomBorder, view);
            if (engageToolbarBg != null) {
                idIndex = R.id.actionBarTitle;
                TextView engageToolbarTitle = (TextView) ViewBindingUtils.findChildViewById(R.id.actionBarTitle, view);
                if (engageToolbarTitle != null) {
                    return new ActionBarBinding(backButton, engageToolbarBg, engageToolbarTitle);
                }
            }
        }
        String missingId = view.getResources().getResourceName(idIndex);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
