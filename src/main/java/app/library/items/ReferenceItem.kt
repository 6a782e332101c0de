/*
 * Converts a ReferenceDto into MultiContentData with an empty title and the feed placeholder
 * image.
 */
package app.library.items

import com.sydarix.qub.common.media.dto.ReferenceDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.multicontent.carousel.adapter.MultiContentData
import com.videotron.clubillico.R
import navigation.dispatch.toItemType

class ReferenceItem(val contentDto: ContentDto) : CarouselItem {

    override fun toMultiContentData(): MultiContentData {
        val reference = this.contentDto as ReferenceDto

        // The item type is not fixed here. It is derived from the reference's typology through
        // toItemType, so it can differ from one reference to the next.
        return MultiContentData(
            contentDto = this.contentDto,
            id = reference.id,
            slug = reference.slug,
            title = "",
            sourceContentId = reference.parentAlias,
            placeholderImage = R.drawable.placeholder_feed,
            itemType = reference.typology.toItemType()
        )
    }

}
