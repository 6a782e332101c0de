/*
 * Adapts a TelneVex DTO to carousel data with an empty title and a highlight flag.
 */
package app.library.items

import com.sydarix.qub.common.media.dto.TelneVexDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.multicontent.carousel.adapter.MultiContentData
import com.sydarix.qub.toolbox.navigation.ItemType
import androidx.annotation.Keep

@Keep
class TelneVexCarouselItem(val contentDto: ContentDto) : CarouselItem {
    private var highlighted = false
    override fun toMultiContentData(): MultiContentData {
        val dto = contentDto as TelneVexDto
        // The Boolean flag is passed in extra, so code reading extra for this item type gets a
        // Boolean rather than a DTO.
        return MultiContentData(
            contentDto = dto,
            id = dto.id,
            slug = dto.slug,
            title = "",
            source = dto.source,
            extra = highlighted,
            itemType = ItemType.TelneVex
        )
    }
}
