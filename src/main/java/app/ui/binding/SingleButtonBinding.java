/*
 * Binds a single button with its ConstraintLayout root, both passed in by the caller rather than
 * looked up here.
 */
package app.ui.binding;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The ConstraintLayout root is kept as rootView, beside the button.
 */
public final class SingleButtonBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button button;

    public SingleButtonBinding(ConstraintLayout constraintLayout, Button button) {
        this.rootView = constraintLayout;
        this.button = button;
    }

    /**
     * getRoot returns the layout, not the button.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
