/*
 * Binds a header layout rooted in a ConstraintLayout: bind looks up each expected child by id in a
 * fixed order, builds the binding only when all are present, and otherwise fails naming the first
 * absent id. The ids barrier and titleLogoBarrier and the spaceHolder view must exist but are not
 * stored in the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sydarix.qub.toolbox.feed.FollowButtonLayout;
import com.videotron.clubillico.R;

import androidx.viewbinding.ViewBinding;
import util.ViewBindingUtils;

public final class MultiContentHeaderBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView linkedContentIndicator;
    public final ImageView logoImage;
    public final Button seeAllButton;
    public final TextView subtitleText;
    public final TextView titleText;
    public final View parentEndBarrier;
    public final FollowButtonLayout quickFollowButton;

    public MultiContentHeaderBinding(ConstraintLayout rootView, ImageView linkedContentIndicator, ImageView logoImage, Button seeAllButton, TextView subtitleText, TextView titleText, View parentEndBarrier, FollowButtonLayout quickFollowButton) {
        this.rootView = rootView;
        this.linkedContentIndicator = linkedContentIndicator;
        this.logoImage = logoImage;
        this.seeAllButton = seeAllButton;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.parentEndBarrier = parentEndBarrier;
        this.quickFollowButton = quickFollowButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Never returns null: either every required child is found under view or an exception is
     * thrown.
     */
    public static MultiContentHeaderBinding bind(View view) {
        // id is reassigned before every lookup, so when a lookup fails the message at the end
        // names exactly the id that was missing.
        int id = R.id.barrier;
        // Each cast here and below throws ClassCastException when a child has the right id but the
        // wrong type; only absence leads to the NullPointerException at the end.
        if (((Barrier) ViewBindingUtils.findChildViewById(id, view)) != null) {
            // the root view must be a ConstraintLayout
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            id = R.id.multiContentHeaderLinkedContentIndicator;
            ImageView indicatorView = (ImageView) ViewBindingUtils.findChildViewById(id, view);
            if (indicatorView != null) {
                id = R.id.multiContentHeaderLogoImageView;
                ImageView logoView = (ImageView) ViewBindingUtils.findChildViewById(id, view);
                if (logoView != null) {
                    id = R.id.multiContentHeaderSeeAllButton;
                    Button button = (Button) ViewBindingUtils.findChildViewById(id, view);
                    if (button != null) {
                        id = R.id.multiContentHeaderSubTitleTextView;
                        TextView subtitleView = (TextView) ViewBindingUtils.findChildViewById(id, view);
                        if (subtitleView != null) {
                            id = R.id.multiContentHeaderTitleTextView;
                            TextView titleView = (TextView) ViewBindingUtils.findChildViewById(id, view);
                            if (titleView != null) {
                                id = R.id.parentEndBarrier;
                                // parentEndBarrier is kept as a plain View, unlike the other two
                                // barriers, which are only checked.
                                View endBarrier = ViewBindingUtils.findChildViewById(id, view);
                                if (endBarrier != null) {
                                    id = R.id.quickFollowFeedButton;
                                    FollowButtonLayout followButtonLayout = (FollowButtonLayout) ViewBindingUtils.findChildViewById(id, view);
                                    if (followButtonLayout != null) {
                                        id = R.id.spaceHolder;
                                        // spaceHolder only has to exist; its type is not checked
                                        // and it is not kept.
                                        if (ViewBindingUtils.findChildViewById(id, view) != null) {
                                            id = R.id.titleLogoBarrier;
                                            if (((Barrier) ViewBindingUtils.findChildViewById(id, view)) != null) {
                                                // Reached only after all ten lookups succeed, and
                                                // the eight kept views are passed in constructor
                                                // order.
                                                return new MultiContentHeaderBinding(rootLayout, indicatorView, logoView, button, subtitleView, titleView, endBarrier, followButtonLayout);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the logo image is absent, id still holds multiContentHeaderLogoImageView and
        // the message ends with that resource's full name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
