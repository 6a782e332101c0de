package app.library.items

import com.sydarix.qub.common.media.dto.ReferenceDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.multicontent.carousel.adapter.MultiContentData
import com.videotron.clubillico.R
import navigation.toItemType

/**
 * Carries only identity and the feed placeholder. The title is always empty.
 */
class ReferenceItem(val contentDto: ContentDto) : CarouselItem {

    override fun toMultiContentData(): MultiContentData {
        val reference = this.contentDto as ReferenceDto

        // The item type is derived from the reference's typology, not fixed like the other items.
        return MultiContentData(
            content = this.contentDto,
            contentId = reference.id,
            slug = reference.slug,
            title = "",
            itemType = reference.parentAlias,
            itemMediaPlaceHolder = R.drawable.placeholder_feed,
            type = toItemType(reference.typology)
        )
    }

}
