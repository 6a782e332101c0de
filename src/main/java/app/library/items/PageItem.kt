/*
 * Wraps a library ContentDto that must be a PageDto and converts it into the carousel's
 * MultiContentData, tagged as a page item with the page placeholder image.
 */
package app.library.items

import com.sydarix.qub.common.media.dto.PageDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.multicontent.carousel.adapter.MultiContentData
import com.sydarix.qub.toolbox.navigation.ItemType
import com.videotron.clubillico.R

class PageItem(val contentDto: ContentDto) : CarouselItem {

    override fun toMultiContentData(): MultiContentData {
        // The unchecked cast throws ClassCastException if contentDto holds any other DTO type.
        val page = this.contentDto as PageDto

        return MultiContentData(
            contentDto = this.contentDto,
            id = page.id,
            slug = page.slug,
            title = page.title,
            images = page.images,
            sourceContentId = page.parentAlias,
            placeholderImage = R.drawable.placeholder_page,
            itemType = ItemType.Page,
            source = page.source
        )
    }

}
