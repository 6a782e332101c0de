/*
 * Adapts a feed DTO to carousel data and supplies feed-specific library messages and an icon. It
 * also overrides the guest restriction text, which the other items shown here take from the
 * LibraryActions default.
 */
package app.library.items

import com.sydarix.qub.common.media.dto.FeedDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.multicontent.carousel.adapter.MultiContentData
import com.sydarix.qub.toolbox.navigation.ItemType
import com.videotron.clubillico.R
import androidx.annotation.Keep

@Keep
class FeedCarouselItem(val contentDto: ContentDto) : CarouselItem, LibraryActions {
    override fun toMultiContentData(): MultiContentData {
        // Throws ClassCastException when the item wraps anything other than a FeedDto.
        val dto = contentDto as FeedDto
        return MultiContentData(
            contentDto = dto,
            id = dto.id,
            slug = dto.slug,
            title = dto.title,
            images = dto.images,
            source = dto.source,
            sourceContentId = dto.parentAlias,
            placeholderImage = R.drawable.placeholder_feed,
            itemType = ItemType.Feed,
        )
    }

    override val removeFromLibraryMessage: Int get() = R.string.snackbar_success_remove_feed_to_library
    override val guestRestrictionMessage: Int get() = R.string.guest_restriction_source_message
    /**
     * The add and remove icon defaults both return iconRes, so this single override switches both
     * of them to the source icon.
     */
    override val iconRes: Int get() = R.drawable.ic_source
    override val addToLibraryMessage: Int get() = R.string.snackbar_success_add_feed_to_library
}
