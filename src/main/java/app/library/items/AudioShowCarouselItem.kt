/*
 * Adapts an audio show DTO to carousel data and gives the add and remove snackbar messages for
 * shows. Every other LibraryActions value keeps its interface default, such as the library icon, a
 * guest restriction message and 0 for download and queue messages.
 */
package app.library.items

import com.sydarix.qub.common.media.dto.AudioShowDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.multicontent.carousel.adapter.MultiContentData
import com.sydarix.qub.toolbox.navigation.ItemType
import com.videotron.clubillico.R
import androidx.annotation.Keep

@Keep
class AudioShowCarouselItem(val contentDto: ContentDto) : CarouselItem, LibraryActions {
    override fun toMultiContentData(): MultiContentData {
        val dto = contentDto as AudioShowDto
        // The DTO's parentAlias is passed as sourceContentId, which the audio episode item does
        // not set.
        return MultiContentData(
            contentDto = dto,
            id = dto.id,
            slug = dto.slug,
            title = dto.label,
            images = dto.images,
            placeholderImage = R.drawable.placeholder_podcast,
            sourceContentId = dto.parentAlias,
            source = dto.source,
            itemType = ItemType.AudioShow
        )
    }

    override val removeFromLibraryMessage: Int get() = R.string.snackbar_success_remove_audio_show_to_library
    override val addToLibraryMessage: Int get() = R.string.snackbar_success_add_audio_show_to_library
}
