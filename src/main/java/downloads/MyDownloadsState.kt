/*
 * Downloads state holding the card items to show in the list.
 */
package downloads

import app.uistate.ItemUiState

data class MyDownloadsState(
    val items: List<ItemUiState.CardTwoItemUiState>,
) : DownloadsState
