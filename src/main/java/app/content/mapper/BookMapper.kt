/*
 * Converts a book variant into a BookDto. Its price, joined author names and qublivreUrl fill the
 * constructor. The shared fields get empty-string or empty-list defaults, plus an optional
 * ORIGINAL-ratio image.
 */
package app.content.mapper

import com.sydarix.pfu.search.model.BookVariant
import com.sydarix.qub.common.media.dto.AspectRatioIdentifier
import com.sydarix.qub.common.media.dto.BookDto
import com.sydarix.qub.common.media.dto.RatioImageDto

/**
 * Joins author names with commas, placing " et " before the last name. For example, ["A", "B",
 * "C"] gives "A, B et C" and a single name comes back unchanged. An empty list yields null, so the
 * author is null.
 */
private fun List<String>.joinAuthors() = when {
    size == 1 -> first()
    size > 1 -> subList(0, size - 1).joinToString(", ") + " et " + last()
    else -> null
}

internal fun BookVariant.toDto(
): BookDto {
    return BookDto(
        price = price.orEmpty(),
        author = authors?.joinAuthors(),
        url = qublivreUrl.orEmpty(),
    ).also {
        it.id = this.id.orEmpty()
        it.setSlug(this.slug.orEmpty())
        it.setLabel(this.name.orEmpty())
        it.setSource(this.source.orEmpty())
        it.absoluteUrl = this.absoluteUrl.orEmpty()
        it.permissionGroups = this.permissionGroups ?: emptyList()
        it.mainImages = this.image?.let {
            listOf(RatioImageDto(
                    it,
                    AspectRatioIdentifier.ORIGINAL,
            ))
        }
    }
}
