/*
 * Holds a text view and two buttons, and takes its root from the text view's parent rather than
 * receiving it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextTwoButtonsBinding implements ViewBinding {
    public final View rootView;

    public final TextView innerText;
    public final Button innerButtonFirst;
    public final Button innerButtonSecond;

    public TextTwoButtonsBinding(TextView innerText, Button innerButtonFirst, Button innerButtonSecond) {
        // If innerText has no parent yet, both rootView and getRoot are null, and a parent that is
        // not a View fails the cast.
        this.rootView = (View) innerText.getParent();
        this.innerText = innerText;
        this.innerButtonFirst = innerButtonFirst;
        this.innerButtonSecond = innerButtonSecond;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
