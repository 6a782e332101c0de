/*
 * Binds a layout whose only required child is the live_text text view. It stores the root as a
 * ViewGroup and the label as a plain View.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.videotron.clubillico.R;

import androidx.viewbinding.ViewBinding;
import util.ViewBindingUtils;

public final class LiveTextBinding implements ViewBinding {

    public final ViewGroup menuAllLayout;
    public final View menuAllLabel;

    public LiveTextBinding(ViewGroup rootView, View menuAllLabel) {
        this.menuAllLayout = rootView;
        this.menuAllLabel = menuAllLabel;
    }

    @Override
    public ViewGroup getRoot() {
        return menuAllLayout;
    }

    public static LiveTextBinding bind(View view) {
        // The child is looked up first and the root cast comes last. A missing label therefore
        // reports live_text, while a root that is not a ConstraintLayout throws
        // ClassCastException.
        TextView menuAllLabel = (TextView) ViewBindingUtils.findChildViewById(R.id.live_text, view);
        if (menuAllLabel == null) {
            int missingIdIndex = R.id.live_text;
            String missingId = view.getResources().getResourceName(missingIdIndex);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new LiveTextBinding((ConstraintLayout) view, menuAllLabel);
    }
}
