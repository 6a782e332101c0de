package app.ui.binding;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.device2.LayoutBinding;

/**
 * The ConstraintLayout root is dropped. Both buttons are stored in argument order.
 */
public final class DualButtonBinding implements LayoutBinding {
    public final Button primaryButton;
    public final Button secondaryButton;

    public DualButtonBinding(ConstraintLayout constraintLayout, Button primaryButton, Button secondaryButton) {
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }
}
