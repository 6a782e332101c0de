/*
 * Adapts a custom page DTO to carousel data that has an empty title and carries the page's custom
 * id.
 */
package app.library.items

import com.sydarix.qub.common.media.dto.CustomPageDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.multicontent.carousel.adapter.MultiContentData
import com.sydarix.qub.toolbox.navigation.ItemType
import androidx.annotation.Keep

@Keep
class CustomPageCarouselItem(val contentDto: ContentDto) : CarouselItem {
    override fun toMultiContentData(): MultiContentData {
        val dto = contentDto as CustomPageDto
        // Extra holds customId rather than the DTO, so code reading extra receives that id. The
        // full DTO is still available through contentDto.
        return MultiContentData(
            contentDto = dto,
            id = dto.id,
            slug = dto.slug,
            title = "",
            extra = dto.customId,
            source = dto.source,
            itemType = ItemType.CustomPage
        )
    }
}
