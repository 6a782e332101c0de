/*
 * Decides which ContentDto values count as displayable by checking each one against a fixed set of
 * concrete DTO types.
 */
package app.media2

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
 * Returns true only when contentDto is an instance of one of the sixteen listed types, subtypes
 * included because `is` matches inheritance; any other ContentDto returns false. The checks run
 * left to right and stop at the first match. A new displayable DTO type is rejected until its
 * check is added here.
 */
fun isDisplayable(contentDto: ContentDto) =
    contentDto is PosterDto ||
            contentDto is StoryDto ||
            contentDto is VideoParentDto ||
            contentDto is VideoDto ||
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
