/*
 * Converts a StoryDto into MultiContentData and supplies story-specific snackbar strings for
 * adding the story to the library and removing it.
 */
package app.library.items

import com.sydarix.qub.common.media.dto.StoryDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.multicontent.carousel.adapter.MultiContentData
import com.sydarix.qub.toolbox.navigation.ItemType
import com.videotron.clubillico.R

class StoryItem(val contentDto: ContentDto) : CarouselItem, LibraryActions {

    override fun toMultiContentData(): MultiContentData {
        // The cast throws ClassCastException if contentDto is not a StoryDto.
        val story = (this.contentDto as StoryDto)

        // The id comes from contentId rather than id. A null headline, strapline, update date or
        // parent alias becomes an empty string, and only the URLs of the video previews are passed
        // on.
        return MultiContentData(
            contentDto = this.contentDto,
            id = story.contentId,
            slug = story.slug,
            title = story.smallHeadline ?: "",
            subTitle = story.strapline ?: "",
            thirdLine = story.lastUpdateDate?.toString() ?: "",
            images = story.mainImages,
            sourceContentId = story.parentAlias ?: "",
            placeholderImage = R.drawable.placeholder_story,
            itemType = ItemType.Story,
            source = story.source,
            videoPreviewHorizontal = story.videoPreviewHorizontal?.url,
            videoPreviewVertical = story.videoPreviewVertical?.url
        )
    }

    /**
     * String resource id for the message shown after the story is added to the library.
     */
    override val addToLibraryMessage: Int
        get() = R.string.snackbar_success_add_story_to_library

    /**
     * String resource id for the message shown after removal.
     */
    override val removeFromLibraryMessage: Int
        get() = R.string.snackbar_success_remove_story_from_library

}
