/*
 * Routes clicks on a CardEighteenItem to one of three static handlers on CardMultiViewHolder,
 * chosen by the action code fixed at construction; the owner, item and clicked view are passed
 * through unchanged.
 */
package app.multicontent;

import android.view.View;

import app.uistate.ItemUiState;

public final class ItemActionListener implements View.OnClickListener {

    public final int action;
    public final ItemUiState.CardEighteenItem item;
    public final CardMultiViewHolder owner;

    public ItemActionListener(CardMultiViewHolder owner, ItemUiState.CardEighteenItem item, int action) {
        this.action = action;
        this.owner = owner;
        this.item = item;
    }

    @Override public void onClick(View view) {
        // Action 0 goes to the more-menu handler, 1 to the alt-click handler, and any other value,
        // such as 2 or -1, to the standard card handler.
        switch (action) {
            case 0: CardMultiViewHolder.invokeOnEighteenMoreMenuClick(this.owner, this.item, view); break;
            case 1: CardMultiViewHolder.invokeOnEighteenCardAltClick(this.owner, this.item, view); break;
            default: CardMultiViewHolder.invokeOnStandardCardClick(this.owner, this.item, view); break;
        }
    }
}
