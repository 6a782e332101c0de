/*
 * Wraps an ad content DTO so a carousel can show it as an Ad item with the app placeholder.
 */
package app.library.items

import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.multicontent.carousel.adapter.MultiContentData
import com.sydarix.qub.toolbox.navigation.ItemType
import com.videotron.clubillico.R
import androidx.annotation.Keep

@Keep
class AdCarouselItem(val contentDto: ContentDto) : CarouselItem {
    /**
     * Id, slug and title stay empty and contentDto is not set; the whole DTO is carried in extra
     * instead.
     */
    override fun toMultiContentData(): MultiContentData = MultiContentData(
        id = "",
        slug = "",
        title = "",
        extra = contentDto,
        placeholderImage = R.drawable.placeholder_app,
        itemType = ItemType.Ad
    )
}
