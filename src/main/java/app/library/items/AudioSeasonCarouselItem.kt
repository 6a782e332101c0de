/*
 * Turns an audio season DTO into carousel data titled by its season number, under the AudioSeason
 * item type.
 */
package app.library.items

import com.sydarix.qub.common.media.dto.AudioSeasonDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.multicontent.carousel.adapter.MultiContentData
import com.sydarix.qub.toolbox.navigation.ItemType
import com.videotron.clubillico.R
import androidx.annotation.Keep

@Keep
class AudioSeasonCarouselItem(val contentDto: ContentDto) : CarouselItem {
    override fun toMultiContentData(): MultiContentData {
        val dto = contentDto as AudioSeasonDto
        // A null slug becomes an empty string. No images are passed, so only the podcast
        // placeholder is given. The cast throws for any DTO that is not an AudioSeasonDto.
        return MultiContentData(
            contentDto = dto,
            id = dto.id,
            slug = dto.slug ?: "",
            title = dto.seasonNumber.toString(),
            placeholderImage = R.drawable.placeholder_podcast,
            itemType = ItemType.AudioSeason,
            source = dto.source
        )
    }
}
