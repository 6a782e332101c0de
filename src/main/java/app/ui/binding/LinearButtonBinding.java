/*
 * Holds a LinearLayout root, a Button kept in the field drawableIcon and a title text. getRoot
 * returns the LinearLayout given as the constructor's first argument.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LinearButtonBinding implements ViewBinding {

    public final LinearLayout headerRootLayout;
    public final TextView mainTitle;
    public final Button drawableIcon;

    public LinearButtonBinding(LinearLayout rootView, Button drawableIcon, ImageView buttonPromo, TextView mainTitle) {
        this.headerRootLayout = rootView;
        this.drawableIcon = drawableIcon;
        this.mainTitle = mainTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return headerRootLayout;
    }
}
