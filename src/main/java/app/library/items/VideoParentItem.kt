/*
 * Converts a VideoParentDto into MultiContentData that includes showcase images, and chooses the
 * library snackbar messages by the parent's sub-typology. Shows, movies, performances and
 * documentaries each get their own add and remove strings. Any other sub-typology, a null one, or
 * content that is not a VideoParentDto falls back to a generic content string. Both library icons
 * are overridden to return 0.
 */
package app.library.items

import com.sydarix.qub.common.media.dto.VideoParentDto
import com.sydarix.qub.common.media.dto.VideoParentSubTypologyEnum
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.multicontent.carousel.adapter.MultiContentData
import com.sydarix.qub.toolbox.navigation.ItemType
import com.videotron.clubillico.R

class VideoParentItem(val contentDto: ContentDto) : CarouselItem, LibraryActions {

    override fun toMultiContentData(): MultiContentData {
        // This cast is unchecked and throws for other types, whereas the message getters below use
        // a safe cast.
        val item = this.contentDto as VideoParentDto

        return MultiContentData(
            contentDto = this.contentDto,
            id = item.id,
            slug = item.slug,
            title = item.title,
            subTitle = item.secondaryLabel,
            images = item.images,
            showcaseImages = item.showCaseImage,
            sourceContentId = item.parentAlias,
            placeholderImage = R.drawable.placeholder_video,
            itemType = ItemType.VideoParent,
            source = item.source
        )
    }

    override val removeFromLibraryMessage: Int
        get() {
            // For example, a MOVIE parent yields the remove-movie string, while a null subTypology
            // takes the else branch.
            return when ((this.contentDto as? VideoParentDto)?.subTypology) {
                VideoParentSubTypologyEnum.SHOW -> R.string.snackbar_success_remove_show_from_library
                VideoParentSubTypologyEnum.MOVIE -> R.string.snackbar_success_remove_movie_from_library
                VideoParentSubTypologyEnum.PERFORMANCE -> R.string.snackbar_success_remove_performance_from_library
                VideoParentSubTypologyEnum.DOCUMENTARY -> R.string.snackbar_success_remove_documentary_from_library
                else -> R.string.snackbar_success_remove_content_from_library
            }
        }

    /**
     * Returns 0 for the add icon rather than a drawable resource id.
     */
    override val addToLibraryIcon: Int
        get() = 0

    override val removeFromLibraryIcon: Int
        get() = 0

    override val addToLibraryMessage: Int
        get() {
            // This mirrors the remove mapping branch for branch, so a new sub-typology needs
            // entries in both.
            return when ((this.contentDto as? VideoParentDto)?.subTypology) {
                VideoParentSubTypologyEnum.SHOW -> R.string.snackbar_success_add_show_to_library
                VideoParentSubTypologyEnum.MOVIE -> R.string.snackbar_success_add_movie_to_library
                VideoParentSubTypologyEnum.PERFORMANCE -> R.string.snackbar_success_add_performance_to_library
                VideoParentSubTypologyEnum.DOCUMENTARY -> R.string.snackbar_success_add_documentary_to_library
                else -> R.string.snackbar_success_add_content_from_library
            }
        }

}
