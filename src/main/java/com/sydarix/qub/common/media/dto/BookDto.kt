/*
 * Book entry built on ContentDto that adds price, author and url; fromMap and toMap use the same
 * keys, so these fields survive a round trip, and equality and hash use contentId alone.
 */
package com.sydarix.qub.common.media.dto

import androidx.annotation.Keep
import com.sydarix.qub.common.media.dto.library.ContentDto

@Keep
data class BookDto(
    val price: String? = null,
    val author: String? = null,
    val url: String? = null,
    override val typology: TypologyEnum = TypologyEnum.BOOK_VARIANT,
) : ContentDto() {

    override var parentAlias: String? = ""

    // OVERRIDE
    override fun fromMap(map: Map<Any, Any>): BookDto {
        super.fromMap(map)
        return BookDto(
            price = map["price"]?.toString(),
            author = map["author"]?.toString(),
            url = map["url"]?.toString(),
        ).withBase(this@BookDto)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is BookDto) return false
        if (contentId != other.contentId) return false
        return true
    }

    override fun hashCode() = contentId.hashCode()


    override fun toMap(map: MutableMap<Any, Any?>) {
        super.toMap(map)
        map.put("price", price)
        map.put("author", author)
        map.put("url", url)
    }
}
