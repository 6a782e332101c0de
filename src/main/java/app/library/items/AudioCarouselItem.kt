/*
 * Adapts an audio DTO to carousel data and supplies the snackbar messages that library actions
 * show for audio. toMultiContentData casts the stored DTO, so an item built with any other
 * ContentDto subtype throws ClassCastException. The download and queue message getters replace the
 * LibraryActions defaults, which are 0.
 */
package app.library.items

import com.sydarix.qub.common.media.dto.AudioDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.multicontent.carousel.adapter.MultiContentData
import com.sydarix.qub.toolbox.navigation.ItemType
import com.videotron.clubillico.R
import app.time.formatMillisCompact
import com.sydarix.qub.toolbox.formatGmtDate
import androidx.annotation.Keep

@Keep
class AudioCarouselItem(val contentDto: ContentDto) : CarouselItem, LibraryActions {
    override fun toMultiContentData(): MultiContentData {
        val dto = contentDto as AudioDto
        // The third line joins the formatted activation date and the compact duration with " - ".
        // A missing date is formatted from an empty string, and a missing duration is formatted as
        // 0L.
        return MultiContentData(
            contentDto = dto,
            id = dto.id,
            slug = dto.slug,
            title = dto.label,
            subTitle = dto.showName,
            thirdLine = "${formatGmtDate(dto.activationDate.orEmpty())} - ${
                formatMillisCompact(dto.duration ?: 0L)
            }",
            images = dto.images,
            extra = dto,
            source = dto.source,
            placeholderImage = R.drawable.placeholder_podcast,
            itemType = ItemType.Audio,
        )
    }

    override val removeFromLibraryMessage: Int get() = R.string.snackbar_success_remove_audio_from_library
    override val addToLibraryMessage: Int get() = R.string.snackbar_success_add_audio_to_library
    override val downloadedMessage: Int get() = R.string.snackbar_success_audio_successfully_downloaded
    override val addedToQueueMessage: Int get() = R.string.audio_added_to_queue
}
