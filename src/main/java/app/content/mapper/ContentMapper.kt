/*
 * Picks a mapper by the runtime subtype of a search result. Video and VideoShow go through
 * toVideoDto and toVideoParentDto, and each other listed type goes through its own toDto. Any
 * subtype not listed returns null, so callers must handle a missing result.
 */
package app.content.mapper

import com.sydarix.pfu.search.model.Audio
import com.sydarix.pfu.search.model.AudioShow
import com.sydarix.pfu.search.model.BookVariant
import com.sydarix.pfu.search.model.Channel
import com.sydarix.pfu.search.model.Content
import com.sydarix.pfu.search.model.CustomPage
import com.sydarix.pfu.search.model.Feed
import com.sydarix.pfu.search.model.Story
import com.sydarix.pfu.search.model.Video
import com.sydarix.pfu.search.model.VideoShow
import com.sydarix.qub.common.media.dto.library.ContentDto

internal fun Content.toDto(): ContentDto? {
    return when (this) {
        is Audio -> toDto()
        is AudioShow -> toDto()
        is BookVariant -> toDto()
        is Channel -> toDto()
        is Feed -> toDto()
        is Story -> toDto()
        is Video -> toVideoDto()
        is VideoShow -> toVideoParentDto()
        is CustomPage -> toDto()
        else -> null
    }
}
