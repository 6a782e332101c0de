package app.ui.binding;

import android.widget.Button;
import android.widget.TextView;

import a6.a_2;

/**
 * Holds one text and two buttons; arguments run text, first button, second button, matching the
 * fields.
 */
public final class TextTwoButtonsBinding implements a_2 {

    public final TextView innerText;
    public final Button innerButtonFirst;
    public final Button innerButtonSecond;

    public TextTwoButtonsBinding(TextView innerText, Button innerButtonFirst, Button innerButtonSecond) {
        this.innerText = innerText;
        this.innerButtonFirst = innerButtonFirst;
        this.innerButtonSecond = innerButtonSecond;
    }
}
