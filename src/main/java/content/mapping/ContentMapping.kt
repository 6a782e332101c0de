/*
 * Turns library content DTOs into carousel items for display, one item class per content type. A
 * single-item mapper picks the item class by runtime type. A list mapper drops any DTO it cannot
 * map, and a separate filter removes content lists that have nothing to show.
 */
package content.mapping

import com.sydarix.qub.common.media.dto.AudioDto
import com.sydarix.qub.common.media.dto.AudioSeasonDto
import com.sydarix.qub.common.media.dto.AudioShowDto
import com.sydarix.qub.common.media.dto.AudioStreamDto
import com.sydarix.qub.common.media.dto.BookDto
import com.sydarix.qub.common.media.dto.ChannelDto
import com.sydarix.qub.common.media.dto.ContestDto
import com.sydarix.qub.common.media.dto.CustomPageDto
import com.sydarix.qub.common.media.dto.ExternalLinkPresentationDto
import com.sydarix.qub.common.media.dto.FeedDto
import com.sydarix.qub.common.media.dto.TelneVexDto
import com.sydarix.qub.common.media.dto.LinkPresentationDto
import com.sydarix.qub.common.media.dto.PageDto
import com.sydarix.qub.common.media.dto.PosterDto
import com.sydarix.qub.common.media.dto.RadioBlockDto
import com.sydarix.qub.common.media.dto.ReferenceDto
import com.sydarix.qub.common.media.dto.StoryDto
import com.sydarix.qub.common.media.dto.VideoDto
import com.sydarix.qub.common.media.dto.VideoParentDto
import com.sydarix.qub.common.media.dto.VideoSeasonDto
import com.sydarix.qub.common.media.dto.VideoStreamDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.ContentListDto
import app.content.model.AdDto
import app.library.items.AdCarouselItem
import app.library.items.AudioCarouselItem
import app.library.items.AudioSeasonCarouselItem
import app.library.items.AudioShowCarouselItem
import app.library.items.AudioStreamCarouselItem
import app.library.items.BookCarouselItem
import app.library.items.CarouselItem
import app.library.items.ChannelCarouselItem
import app.library.items.ContestCarouselItem
import app.library.items.CustomPageCarouselItem
import app.library.items.ExternalLinkCarouselItem
import app.library.items.FeedCarouselItem
import app.library.items.TelneVexCarouselItem
import app.library.items.LinkCarouselItem
import app.library.items.PageItem
import app.library.items.PosterItem
import app.library.items.RadioBlockItem
import app.library.items.ReferenceItem
import app.library.items.StoryItem
import app.library.items.VideoItem
import app.library.items.VideoParentItem
import app.library.items.VideoSeasonItem
import app.library.items.VideoStreamItem

/**
 * Branches are tested top to bottom and the first matching type wins. If one DTO type extends
 * another, the subtype branch must stay above its supertype or it will never be reached.
 */
fun ContentDto.toContentPresentation(): CarouselItem? {
    return when (this) {
        is StoryDto -> StoryItem(this)
        is VideoDto -> VideoItem(this)
        is ExternalLinkPresentationDto -> ExternalLinkCarouselItem(this)
        is LinkPresentationDto -> LinkCarouselItem(this)
        is VideoParentDto -> VideoParentItem(this)
        is VideoSeasonDto -> VideoSeasonItem(this)
        is VideoStreamDto -> VideoStreamItem(this)
        is ChannelDto -> ChannelCarouselItem(this)
        is PageDto -> PageItem(this)
        is PosterDto -> PosterItem(this)
        is AudioDto -> AudioCarouselItem(this)
        is AudioShowDto -> AudioShowCarouselItem(this)
        is AudioSeasonDto -> AudioSeasonCarouselItem(this)
        is AudioStreamDto -> AudioStreamCarouselItem(this)
        is FeedDto -> FeedCarouselItem(this)
        is ReferenceDto -> ReferenceItem(this)
        is RadioBlockDto -> RadioBlockItem(this)
        is AdDto -> AdCarouselItem(this)
        is BookDto -> BookCarouselItem(this)
        is TelneVexDto -> TelneVexCarouselItem(this)
        is CustomPageDto -> CustomPageCarouselItem(this)
        is ContestDto -> ContestCarouselItem(this)
        else -> null
    }
}

/**
 * Keeps the input order and omits unmapped entries, so the result can be shorter than the input;
 * an empty input gives an empty list.
 */
fun List<ContentDto>.toContentPresentations(): List<CarouselItem> = mapNotNull { it.toContentPresentation() }

/**
 * A list survives if it has contents or is flagged as progress. An empty list with isProgress true
 * is kept, and an empty one with isProgress false is removed.
 */
fun List<ContentListDto>.filterNonEmpty(): List<ContentListDto> = filter { it.contents.isNotEmpty() || it.isProgress }
