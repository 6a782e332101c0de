/*
 * Holds a single ComposeView named composeSlot that also serves as the root returned by getRoot.
 */
package app.ui.binding;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

public final class ComposeSlotBinding implements ViewBinding {

    public final ComposeView composeSlot;

    public ComposeSlotBinding(ComposeView composeSlot) {
        this.composeSlot = composeSlot;
    }

    @Override
    public ComposeView getRoot() {
        return composeSlot;
    }
}
