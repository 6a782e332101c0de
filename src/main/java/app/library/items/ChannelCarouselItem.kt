/*
 * Adapts a channel DTO to carousel data with the channel placeholder and the Channel item type.
 */
package app.library.items

import com.sydarix.qub.common.media.dto.ChannelDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.multicontent.carousel.adapter.MultiContentData
import com.sydarix.qub.toolbox.navigation.ItemType
import com.videotron.clubillico.R
import androidx.annotation.Keep

@Keep
class ChannelCarouselItem(val contentDto: ContentDto) : CarouselItem {
    override fun toMultiContentData(): MultiContentData {
        val dto = contentDto as ChannelDto
        // As in the feed and audio show items, parentAlias goes into sourceContentId. The cast
        // throws for any DTO that is not a ChannelDto.
        return MultiContentData(
            contentDto = dto,
            id = dto.id,
            slug = dto.slug,
            title = dto.title,
            images = dto.images,
            sourceContentId = dto.parentAlias,
            source = dto.source,
            placeholderImage = R.drawable.placeholder_channel,
            itemType = ItemType.Channel
        )
    }
}
