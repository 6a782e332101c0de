package app.ui.binding;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.device2.LayoutBinding;

/**
 * The ConstraintLayout root is accepted but not kept; only the button is stored.
 */
public final class SingleButtonBinding implements LayoutBinding {
    public final Button button;

    public SingleButtonBinding(ConstraintLayout constraintLayout, Button button) {
        this.button = button;
    }
}
