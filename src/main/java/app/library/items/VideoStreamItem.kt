/*
 * Converts a VideoStreamDto into MultiContentData tagged as a stream. It copies the id, slug,
 * title, images, parent alias and source, and uses the video placeholder image.
 */
package app.library.items

import com.sydarix.qub.common.media.dto.VideoStreamDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.multicontent.carousel.adapter.MultiContentData
import com.sydarix.qub.toolbox.navigation.ItemType
import com.videotron.clubillico.R

class VideoStreamItem(val contentDto: ContentDto) : CarouselItem {

    override fun toMultiContentData(): MultiContentData? {
        // The cast throws ClassCastException if contentDto holds any other DTO type.
        val stream = this.contentDto as VideoStreamDto

        return MultiContentData(
            contentDto = this.contentDto,
            id = stream.id,
            slug = stream.slug,
            title = stream.title,
            images = stream.images,
            sourceContentId = stream.parentAlias,
            placeholderImage = R.drawable.placeholder_video,
            itemType = ItemType.Stream,
            source = stream.source
        )
    }

}
