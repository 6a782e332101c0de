package app.ui.binding;

import androidx.compose.ui.platform.ComposeView;

import a6.a_2;

/**
 * Wraps one ComposeView slot, stored as given with no check.
 */
public final class ComposeSlotBinding implements a_2 {

    public final ComposeView composeSlot;

    public ComposeSlotBinding(ComposeView composeSlot) {
        this.composeSlot = composeSlot;
    }
}
