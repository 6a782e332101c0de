/*
 * Inflates the header-menus item layout and binds its recycler view, region text and title text.
 * It fails with a NullPointerException that names the first missing id. The root must be a
 * LinearLayout, and this code never attaches the inflated view to parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.videotron.clubillico.R;

import androidx.viewbinding.ViewBinding;
import util.ViewBindingUtils;

public final class HeaderMenusBinding implements ViewBinding {

    public final LinearLayout linearLayout;
    public final RecyclerView menuListRecyclerView;
    public final TextView menuEditionRegion;
    public final TextView menuTitle;

    public HeaderMenusBinding(LinearLayout rootView, RecyclerView recyclerView, TextView menuEditionRegion, TextView menuTitle) {
        this.linearLayout = rootView;
        this.menuListRecyclerView = recyclerView;
        this.menuEditionRegion = menuEditionRegion;
        this.menuTitle = menuTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return linearLayout;
    }

    public static HeaderMenusBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters to the inflated root
        // and may be null. Adding the view to a parent is left to the caller.
        View rootView = inflater.inflate(R.layout.item_header_menus, parent, false);

        int idIndex = R.id.itemHeaderRecyclerView;
        // Lookups run recycler, region, then title. If the recycler exists but the region text
        // does not, idIndex stays at itemHeaderRegionTextView, and that is the name reported.
        RecyclerView menuListRecyclerView = (RecyclerView) ViewBindingUtils.findChildViewById(R.id.itemHeaderRecyclerView, rootView);
        if (menuListRecyclerView != null) {
            idIndex = R.id.itemHeaderRegionTextView;
            TextView menuEditionRegion = (TextView) ViewBindingUtils.findChildViewById(R.id.itemHeaderRegionTextView, rootView);
            if (menuEditionRegion != null) {
                idIndex = R.id.itemHeaderTitleTextView;
                TextView menuTitle = (TextView) ViewBindingUtils.findChildViewById(R.id.itemHeaderTitleTextView, rootView);
                if (menuTitle != null) {
                    // The root is cast only after all three children are found, so a root that is
                    // not a LinearLayout throws ClassCastException rather than the missing-id
                    // exception.
                    return new HeaderMenusBinding((LinearLayout) rootView, menuListRecyclerView, menuEditionRegion, menuTitle);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(idIndex);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
