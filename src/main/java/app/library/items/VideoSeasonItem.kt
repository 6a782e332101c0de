/*
 * Converts a VideoSeasonDto into MultiContentData whose title is the season number as text; no
 * images or subtitle are set.
 */
package app.library.items

import com.sydarix.qub.common.media.dto.VideoSeasonDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.multicontent.carousel.adapter.MultiContentData
import com.sydarix.qub.toolbox.navigation.ItemType
import com.videotron.clubillico.R

class VideoSeasonItem(val contentDto: ContentDto) : CarouselItem {

    override fun toMultiContentData(): MultiContentData? {
        val item = this.contentDto as VideoSeasonDto

        // The season number is interpolated into a string, so 2 becomes "2", and a null slug
        // becomes an empty string.
        return MultiContentData(
            contentDto = this.contentDto,
            id = item.id,
            slug = item.slug ?: "",
            title = "${item.seasonNumber}",
            placeholderImage = R.drawable.placeholder_video,
            itemType = ItemType.VideoSeason,
            source = item.source
        )
    }

}
