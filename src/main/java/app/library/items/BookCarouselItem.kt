/*
 * Adapts a book DTO to carousel data, with the author as subtitle and the price as the third line.
 */
package app.library.items

import com.sydarix.qub.common.media.dto.BookDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.multicontent.carousel.adapter.MultiContentData
import com.sydarix.qub.toolbox.navigation.ItemType
import com.videotron.clubillico.R
import androidx.annotation.Keep

@Keep
class BookCarouselItem(val contentDto: ContentDto) : CarouselItem {
    override fun toMultiContentData(): MultiContentData {
        // The cast throws ClassCastException for any DTO that is not a BookDto. The price is
        // passed through as is, with no formatting here.
        val dto = contentDto as BookDto
        return MultiContentData(
            contentDto = dto,
            id = dto.id,
            slug = dto.slug,
            title = dto.title,
            subTitle = dto.author,
            thirdLine = dto.price,
            images = dto.images,
            source = dto.source,
            placeholderImage = R.drawable.placeholder_book,
            itemType = ItemType.Book
        )
    }
}
