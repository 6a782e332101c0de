/*
 * Binds a title and subtitle pair whose root is not passed in but read from the title's parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class DualTextBinding implements ViewBinding {
    public final View rootView;
    public final TextView subtitleText;
    public final TextView titleText;

    public DualTextBinding(TextView titleText, TextView subtitleText) {
        // A title with no parent yet gives a null root.
        this.rootView = (View) titleText.getParent();
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
