/*
 * Converts a VideoDto into MultiContentData tagged as an episode. The duration becomes the third
 * line and the playback progress is carried over. Video-specific library snackbar strings are also
 * supplied.
 */
package app.library.items

import com.sydarix.qub.common.media.dto.VideoDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.multicontent.carousel.adapter.MultiContentData
import com.sydarix.qub.toolbox.navigation.ItemType
import com.videotron.clubillico.R
import app.time.formatMillisCompact

class VideoItem(val contentDto: ContentDto) : CarouselItem, LibraryActions {

    override fun toMultiContentData(): MultiContentData? {
        // Unlike the other items here, a safe cast returns null for any other content type instead
        // of throwing.
        val video = this.contentDto as? VideoDto ?: return null
        // A null slug, title or secondary label becomes an empty string. durationMillis is
        // rendered by formatMillisCompact.
        return MultiContentData(
            contentDto = this.contentDto,
            id = video.id,
            slug = video.slug ?: "",
            title = video.title ?: "",
            subTitle = video.secondaryLabel ?: "",
            thirdLine = formatMillisCompact(video.durationMillis),
            images = video.images,
            sourceContentId = video.parentAlias,
            placeholderImage = R.drawable.placeholder_video,
            progress = video.progress,
            itemType = ItemType.Episode,
            source = video.source
        )
    }

    override val addToLibraryMessage: Int
        get() = R.string.snackbar_success_add_video_to_library

    override val removeFromLibraryMessage: Int
        get() =  R.string.snackbar_success_remove_video_from_library

}
