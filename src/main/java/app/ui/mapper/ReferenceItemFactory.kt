/*
 * Declares the contract that builds a UiState from a ReferenceDto, given the list type, whether
 * the card is full screen and optional ExtraData.
 */
package app.ui.mapper

import app.content.model.ExtraData
import app.uistate.UiState
import com.sydarix.qub.common.media.dto.ReferenceDto
import com.sydarix.qub.common.media.dto.library.ContentListTypeEnum

interface ReferenceItemFactory {
    fun buildReferenceItemUiState(
        referenceDto: ReferenceDto,
        contentListTypeEnum: ContentListTypeEnum,
        isFullScreenCard: Boolean,
        extraData: ExtraData?,
    ): UiState
}
