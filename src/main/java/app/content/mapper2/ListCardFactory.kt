package app.content.mapper2

import com.sydarix.qub.common.media.ui.ContentListUI
import app.uistate.UiState

/**
 * Usine simple qui gère la création de CardsNavigatorUiState
 */
interface ListCardFactory {
    /**
     * Builds navigator state for the list at this position, with or without a sticky card.
     */
    fun createListCard(
        contentListUi: ContentListUI,
        position: Int,
        resolutionTimestamp: Long,
        hasStickyCard: Boolean
    ): UiState
}
