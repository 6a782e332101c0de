/*
 * Maps a book variant presentation entity to a BookDto, joining its authors into one display
 * string before filling shared presentation fields.
 */
package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.BookVariantPresentationEntity
import com.sydarix.qub.common.media.dto.BookDto

private fun List<String>.joinAuthors() = when (this.size) {
    0 -> null
    1 -> this[0]
    else -> "${this.subList(0, this.size-1).joinToString(", ")} et ${this.last()}"
}

fun BookVariantPresentationEntity.toBookDto(): BookDto =
    BookDto(price, authors?.joinAuthors(), qublivreUrl).also {
        fillPresentationContent(it)
    }
