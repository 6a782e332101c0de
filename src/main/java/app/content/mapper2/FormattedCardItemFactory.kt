/*
 * Declares one mapping from a content item, its list type and a presentation format to an
 * ItemUiState. resolutionTimestamp defaults to 0 and viewUiState to null, so callers may omit
 * both.
 */
package app.content.mapper2

import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.ContentListTypeEnum
import com.sydarix.qub.common.media.dto.library.PresentationFormatEnum
import app.uistate.ContentUiStateTag
import app.uistate.ItemUiState

interface FormattedCardItemFactory {
    fun createFormattedCardItem(
        contentDto: ContentDto,
        contentListTypeEnum: ContentListTypeEnum,
        presentationFormatEnum: PresentationFormatEnum,
        resolutionTimestamp: Long = 0L,
        viewUiState: ContentUiStateTag? = null
    ): ItemUiState
}
