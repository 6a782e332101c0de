/*
 * Keeps the two buttons of a ConstraintLayout-rooted layout together so both can be wired without
 * further lookups.
 */
package app.ui.binding;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The ConstraintLayout root is kept as rootView. Both buttons are stored in argument order.
 */
public final class DualButtonBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button primaryButton;
    public final Button secondaryButton;

    /**
     * Views are stored as given; nothing checks that they belong to the same hierarchy or are
     * non-null.
     */
    public DualButtonBinding(ConstraintLayout constraintLayout, Button primaryButton, Button secondaryButton) {
        this.rootView = constraintLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
