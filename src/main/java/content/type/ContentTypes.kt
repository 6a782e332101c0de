/*
 * Tells whether a content item belongs to one of sixteen listed DTO types.
 */
package content.type

import com.sydarix.qub.common.media.dto.AudioDto
import com.sydarix.qub.common.media.dto.AudioShowDto
import com.sydarix.qub.common.media.dto.AudioStreamDto
import com.sydarix.qub.common.media.dto.BookDto
import com.sydarix.qub.common.media.dto.ChannelDto
import com.sydarix.qub.common.media.dto.CustomPageDto
import com.sydarix.qub.common.media.dto.ExternalLinkPresentationDto
import com.sydarix.qub.common.media.dto.FeedDto
import com.sydarix.qub.common.media.dto.PageDto
import com.sydarix.qub.common.media.dto.PosterDto
import com.sydarix.qub.common.media.dto.RadioBlockDto
import com.sydarix.qub.common.media.dto.ReferenceDto
import com.sydarix.qub.common.media.dto.StoryDto
import com.sydarix.qub.common.media.dto.VideoDto
import com.sydarix.qub.common.media.dto.VideoParentDto
import com.sydarix.qub.common.media.dto.VideoStreamDto
import com.sydarix.qub.common.media.dto.library.ContentDto

/**
 * Uses is checks, so subclasses of a listed type also count, and any other ContentDto returns
 * false. The OR chain stops at the first match; for example, a BookDto returns true only after
 * every earlier check has failed.
 */
fun isSupportedContent(contentDto: ContentDto) =
    contentDto is PosterDto || contentDto is StoryDto ||
            contentDto is VideoParentDto || contentDto is VideoDto ||
            contentDto is PageDto ||
            contentDto is VideoStreamDto ||
            contentDto is ChannelDto ||
            contentDto is AudioDto ||
            contentDto is AudioShowDto ||
            contentDto is AudioStreamDto ||
            contentDto is FeedDto ||
            contentDto is ReferenceDto ||
            contentDto is ExternalLinkPresentationDto ||
            contentDto is RadioBlockDto ||
            contentDto is CustomPageDto ||
            contentDto is BookDto
