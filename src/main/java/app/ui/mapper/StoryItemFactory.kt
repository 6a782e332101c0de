/*
 * Declares the contract that builds a UiState for a StoryDto at a given position within a
 * ContentListUI.
 */
package app.ui.mapper

import app.uistate.UiState
import com.sydarix.qub.common.media.dto.StoryDto
import com.sydarix.qub.common.media.ui.ContentListUI

interface StoryItemFactory {
    fun buildStoryItemUiState(
        contentListUi: ContentListUI,
        position: Int,
        storyDto: StoryDto,
        resolutionTimestamp: Long,
    ): UiState
}
