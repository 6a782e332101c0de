package app.ui.binding;

import android.widget.TextView;

import app.device2.LayoutBinding;

public final class DualTextBinding implements LayoutBinding {
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Takes the title before the subtitle, which is the reverse of the field order.
     */
    public DualTextBinding(TextView titleText, TextView subtitleText) {
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
