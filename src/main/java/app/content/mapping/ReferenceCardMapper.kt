package app.content.mapping

import app.content.model.ExtraData
import app.ui.mapper.ReferenceItemFactory
import app.uistate.UiState3
import com.sydarix.qub.common.media.dto.ReferenceDto
import com.sydarix.qub.common.media.dto.library.ContentListTypeEnum
import j1.p_2

@p_2
class ReferenceCardMapper : ReferenceItemFactory {
    /**
     * Builds a card-13 reference state from the reference's content id, its own extra data and the
     * list type.
     */
    override fun buildReferenceItemUiState(
        referenceDto: ReferenceDto,
        contentListTypeEnum: ContentListTypeEnum,
        isFullScreenCard: Boolean,
        extraData: ExtraData?,
    ): UiState3 = UiState3.RefCardThirteenItemUiState(
        referenceDto.contentId,
        referenceDto.extraData,
        contentListType = contentListTypeEnum,
    )
}
