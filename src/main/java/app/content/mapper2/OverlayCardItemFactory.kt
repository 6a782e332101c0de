/*
 * Declares one mapping from a content item, list type, presentation format and container overlay
 * mode to an ItemUiState. Every parameter is required, with no defaults.
 */
package app.content.mapper2

import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.ContentListTypeEnum
import com.sydarix.qub.common.media.dto.library.PresentationFormatEnum
import com.sydarix.qub.toolbox.multicontent.state.ContainerOverlayMode
import app.uistate.ItemUiState

interface OverlayCardItemFactory {
    fun createOverlayCardItem(
        contentDto: ContentDto,
        contentListTypeEnum: ContentListTypeEnum,
        presentationFormatEnum: PresentationFormatEnum,
        containerOverlayMode: ContainerOverlayMode,
        resolutionTimestamp: Long,
    ): ItemUiState
}
