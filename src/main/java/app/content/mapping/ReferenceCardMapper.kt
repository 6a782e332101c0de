/*
 * Maps a reference item to a card-thirteen ref UI state holding its content id, the reference's
 * own extra data and the list type.
 */
package app.content.mapping

import app.content.model.ExtraData
import app.ui.mapper.ReferenceItemFactory
import app.uistate.UiState
import com.sydarix.qub.common.media.dto.ReferenceDto
import com.sydarix.qub.common.media.dto.library.ContentListTypeEnum
import androidx.annotation.Keep

@Keep
class ReferenceCardMapper : ReferenceItemFactory {
    /**
     * Only referenceDto and contentListTypeEnum shape the result.
     */
    override fun buildReferenceItemUiState(
        referenceDto: ReferenceDto,
        contentListTypeEnum: ContentListTypeEnum,
        isFullScreenCard: Boolean,
        extraData: ExtraData?,
    ): UiState = UiState.RefCardThirteenItemUiState(
        referenceDto.contentId,
        referenceDto.extraData,
        contentListType = contentListTypeEnum,
    )
}
