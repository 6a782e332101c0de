/*
 * Declares building a ComboUiState from a ContentListUI and a resolution timestamp.
 */
package app.content.mapper2

import com.sydarix.qub.common.media.ui.ContentListUI
import app.uistate.AbstractUiState

interface ContentListStateProvider {
    fun createListState(
        contentListUi: ContentListUI,
        resolutionTimestamp: Long
    ): AbstractUiState.ComboUiState
}
