/*
 * Declares building a see-all card from content; mode, mosaic flag and tracking source type all
 * have defaults.
 */
package app.content.mapper2

import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.seeAll.SeeAllMode
import app.uistate.ItemUiState

interface SeeAllCardFactory {
    fun createSeeAllCard(
        contentDto: ContentDto,
        seeAllMode: SeeAllMode = SeeAllMode.DEFAULT,
        isMosaic: Boolean = false,
        trackingSourceType: String? = null
    ): ItemUiState
}
