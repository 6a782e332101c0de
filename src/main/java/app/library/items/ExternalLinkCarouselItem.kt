/*
 * Adapts an external link DTO to carousel data, with its label as title, its description as
 * subtitle, call-to-action text and the link URL.
 */
package app.library.items

import com.sydarix.qub.common.media.dto.ExternalLinkPresentationDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.multicontent.carousel.adapter.MultiContentData
import com.sydarix.qub.toolbox.navigation.ItemType
import com.videotron.clubillico.R
import androidx.annotation.Keep

@Keep
class ExternalLinkCarouselItem(val contentDto: ContentDto) : CarouselItem {
    override fun toMultiContentData(): MultiContentData {
        val dto = contentDto as ExternalLinkPresentationDto
        // The URL is passed in extra and the call-to-action message as cta. parentAlias fills
        // sourceContentId, and a DTO of the wrong subtype makes the cast throw.
        return MultiContentData(
            contentDto = dto,
            id = dto.id,
            slug = dto.slug,
            title = dto.label,
            subTitle = dto.description,
            images = dto.images,
            cta = dto.callToActionMessage,
            sourceContentId = dto.parentAlias,
            source = dto.source,
            placeholderImage = R.drawable.placeholder_external_link,
            extra = dto.url,
            itemType = ItemType.ExternalLink
        )
    }
}
