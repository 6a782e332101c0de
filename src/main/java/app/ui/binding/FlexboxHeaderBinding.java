/*
 * Pairs a root view with a FlexboxLayout and a header title text. The root is a plain View passed
 * in, so it need not be the flexbox itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBinding;

public final class FlexboxHeaderBinding implements ViewBinding {

    public final View rootView;
    public final FlexboxLayout flexLayout;
    public final TextView headerTitle;

    public FlexboxHeaderBinding(View rootView, FlexboxLayout flexLayout, TextView headerTitle) {
        this.rootView = rootView;
        this.flexLayout = flexLayout;
        this.headerTitle = headerTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
