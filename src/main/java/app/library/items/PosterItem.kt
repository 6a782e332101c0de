/*
 * Converts a PosterDto into carousel MultiContentData. When the poster has linked content, that
 * content is converted too and placed in the extra field as a second, nested MultiContentData.
 */
package app.library.items

import com.sydarix.qub.common.media.dto.PosterDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.multicontent.carousel.adapter.MultiContentData
import com.sydarix.qub.toolbox.navigation.ItemType
import com.videotron.clubillico.R
import content.mapping.toContentPresentations

class PosterItem(val contentDto: ContentDto) : CarouselItem {

    override fun toMultiContentData(): MultiContentData {
        val poster = this.contentDto as PosterDto
        // Wraps the linked content in a one-element list so the shared list mapper can be reused;
        // this stays null when the poster has no linked content.
        val linkedItem = poster.linkedContentDto?.let { listOf(it).toContentPresentations() }

        // A missing update date gives an empty third line, and extra is null if the mapper yields
        // no presentation.
        return MultiContentData(
            contentDto = this.contentDto,
            id = poster.id,
            slug = poster.slug,
            title = poster.title,
            subTitle = poster.subTitle,
            thirdLine = poster.lastUpdateDate?.toString() ?: "",
            cta = poster.cta,
            images = poster.images,
            extra = linkedItem?.firstOrNull()?.toMultiContentData(),
            placeholderImage = R.drawable.placeholder_poster,
            itemType = ItemType.Poster,
            source = poster.source
        )
    }

}
