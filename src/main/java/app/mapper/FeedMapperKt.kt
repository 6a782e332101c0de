/*
 * Maps a feed entity to a FeedDto. It chooses which source field names the page, builds a content
 * context from that choice, and falls back to UNKNOWN for sub-typologies it does not recognise.
 */
package app.mapper

import app.content.model.ExtraData
import com.sydarix.pfu.mobile.service.v2.model.FeedEntity
import com.sydarix.pfu.mobile.service.v2.model.FeedSubTypology
import com.sydarix.qub.common.media.dto.FeedDto
import com.sydarix.qub.common.media.dto.FeedSubTypologyEnum

fun FeedEntity.toFeedDto(extraData: ExtraData? = null): FeedDto {
    // SOURCE feeds use feedSource as the page source; any other or null sub-typology uses source.
    val pageSource = if (subTypology == FeedSubTypology.SOURCE) {
        feedSource
    } else source
    // A supplied context is copied with this page source swapped in; otherwise a new one is built
    // from the page source and slug.
    val extraCtx = extraData?.copy(pageSource = pageSource) ?: ExtraData(pageSource, slug)
    return FeedDto(
        header = this.header?.toHeaderDto(),
        headerTitle = this.headerTitle,
        subTypologyEnum = subTypology?.name.let { name ->
            name?.let {
                (
                    try {
                        FeedSubTypologyEnum.valueOf(it)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                    ) ?: FeedSubTypologyEnum.UNKNOWN
            }
        } ?: FeedSubTypologyEnum.UNKNOWN,
        hasStickyContent = this.hasStickyStory
    ).apply {
        populateContent(this, extraCtx)
        mainImages = image?.toRatioImages()
    }
}
