/*
 * Adapts a contest DTO to minimal carousel data: only id, title, slug and the Contest item type.
 */
package app.library.items

import com.sydarix.qub.common.media.dto.ContestDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.multicontent.carousel.adapter.MultiContentData
import com.sydarix.qub.toolbox.navigation.ItemType
import androidx.annotation.Keep

@Keep
class ContestCarouselItem(val contentDto: ContentDto) : CarouselItem {
    override fun toMultiContentData(): MultiContentData {
        val dto = contentDto as ContestDto
        // Unlike most items, this one sets neither contentDto, images nor a placeholder image.
        return MultiContentData(
            id = dto.id,
            title = dto.title,
            slug = dto.slug,
            itemType = ItemType.Contest
        )
    }
}
