/*
 * Routes clicks on a CardElevenItemUiState to one of three static handlers on CardMultiViewHolder,
 * chosen by the action code fixed at construction, passing the owner, item and clicked view along.
 */
package app.multicontent;

import android.view.View;

import app.uistate.ItemUiState;

public final class ItemMenuListener implements View.OnClickListener {

    public final int action;
    public final ItemUiState.CardElevenItemUiState item;
    public final CardMultiViewHolder owner;

    public ItemMenuListener(CardMultiViewHolder owner, ItemUiState.CardElevenItemUiState item, int action) {
        this.action = action;
        this.owner = owner;
        this.item = item;
    }

    @Override public void onClick(View view) {
        // Action 0 opens the more-menu handler, 1 the alt-click handler, and every other value
        // falls through to the plain card click handler.
        switch (action) {
            case 0: CardMultiViewHolder.invokeOnElevenMoreMenuClick(this.owner, this.item, view); break;
            case 1: CardMultiViewHolder.invokeOnElevenCardAltClick(this.owner, this.item, view); break;
            default: CardMultiViewHolder.invokeOnElevenCardClick(this.owner, this.item, view); break;
        }
    }
}
