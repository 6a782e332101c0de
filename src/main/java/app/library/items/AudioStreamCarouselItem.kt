/*
 * Adapts an audio stream DTO to carousel data under the AudioStream item type, with the podcast
 * placeholder.
 */
package app.library.items

import com.sydarix.qub.common.media.dto.AudioStreamDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.multicontent.carousel.adapter.MultiContentData
import com.sydarix.qub.toolbox.navigation.ItemType
import com.videotron.clubillico.R
import androidx.annotation.Keep

@Keep
class AudioStreamCarouselItem(val contentDto: ContentDto) : CarouselItem {
    override fun toMultiContentData(): MultiContentData {
        // The cast throws ClassCastException unless the item wraps an AudioStreamDto. As in the
        // audio episode item, the DTO is also passed as extra.
        val dto = contentDto as AudioStreamDto
        return MultiContentData(
            contentDto = dto,
            id = dto.id,
            slug = dto.slug,
            title = dto.label,
            images = dto.images,
            extra = dto,
            source = dto.source,
            placeholderImage = R.drawable.placeholder_podcast,
            itemType = ItemType.AudioStream
        )
    }
}
