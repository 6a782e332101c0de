/*
 * Inflates the ad item layout and wraps its LinearLayout root, a frame container and a top text
 * view, failing with a NullPointerException that names the first child id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.videotron.clubillico.R;

import androidx.viewbinding.ViewBinding;
import util.ViewBindingUtils;

public final class AdViewBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final FrameLayout frameLayout;
    public final TextView textView;

    public AdViewBinding(LinearLayout rootView, FrameLayout frameLayout, TextView textView) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.textView = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AdViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view afterwards means parent must be
        // non-null when attachToParent is true. The add happens before the lookups, so a missing
        // child leaves the root already added to parent.
        View root = inflater.inflate(R.layout.item_ad_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        int idIndex = R.id.adViewLayout;
        FrameLayout layout = (FrameLayout) ViewBindingUtils.findChildViewById(R.id.adViewLayout, root);
        if (layout != null) {
            idIndex = R.id.adViewTopTextView;
            TextView textView = (TextView) ViewBindingUtils.findChildViewById(R.id.adViewTopTextView, root);
            if (textView != null) {
                // The root is cast to LinearLayout only after both children are found.
                return new AdViewBinding((LinearLayout) root, layout, textView);
            }
        }

        String missingId = root.getResources().getResourceName(idIndex);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
