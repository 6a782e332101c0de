/*
 * Declares one mapping from a content item and its list type, at a given resolution timestamp, to
 * an ItemUiState.
 */
package app.content.mapper2

import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.ContentListTypeEnum
import app.uistate.ItemUiState

interface CardItemFactory {
    fun createCardItem(
        contentDto: ContentDto,
        contentListTypeEnum: ContentListTypeEnum,
        resolutionTimestamp: Long
    ): ItemUiState
}
