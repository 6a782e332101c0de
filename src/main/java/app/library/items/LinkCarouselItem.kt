/*
 * Adapts a link presentation DTO to carousel data keyed by its link name and carrying its
 * associated content.
 */
package app.library.items

import com.sydarix.qub.common.media.dto.LinkPresentationDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.multicontent.carousel.adapter.MultiContentData
import com.sydarix.qub.toolbox.navigation.ItemType
import com.videotron.clubillico.R
import androidx.annotation.Keep

@Keep
class LinkCarouselItem(val contentDto: ContentDto) : CarouselItem {
    override fun toMultiContentData(): MultiContentData {
        val dto = contentDto as LinkPresentationDto
        // A null link name yields an empty id. The associated DTO goes in extra, and its typology
        // is copied out, or null when there is no associated DTO. Images are an empty list.
        return MultiContentData(
            contentDto = dto,
            id = dto.linkName ?: "",
            slug = dto.slug,
            subTitle = "",
            title = dto.label,
            sourceContentId = dto.parentAlias,
            images = emptyList(),
            extra = dto.associatedContentDto,
            placeholderImage = R.drawable.placeholder_link,
            typologyOfAssociatedContentDto = dto.associatedContentDto?.typology,
            itemType = ItemType.Link
        )
    }
}
