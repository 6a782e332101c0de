/*
 * Holds a story-group content item whose stories and sibling slugs are mutable lists kept outside
 * the constructor. Because they are not constructor properties, the generated copy and toString
 * leave them out. fromMap rebuilds a new instance, sets both lists and then passes it through
 * withBase with the receiver that super.fromMap filled.
 */
package com.sydarix.qub.common.media.dto

import androidx.annotation.Keep

import com.sydarix.qub.common.media.dto.library.ContentDto

@Keep
data class TelneVexDto(
    val sourceImageFormat: String? = null,
    override val typology: TypologyEnum = TypologyEnum.INSTANT_STORY
) : ContentDto() {

    override var parentAlias: String? = ""

    /**
     * The backing lists start empty, so the getters never return null, even when a map lacks the
     * keys.
     */
    private var _stories: List<ContentDto> = emptyList()

    private var _siblingsSlugList: List<String> = emptyList()

    var stories: List<ContentDto>
        get() = _stories
        set(value) {
            _stories = value
        }

    var siblingsSlugList: List<String>
        get() = _siblingsSlugList
        set(value) {
            _siblingsSlugList = value
        }

    /**
     * Only contentId counts, so two instances with different stories still compare equal and share
     * a hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is TelneVexDto) return false
        if (this.contentId != other.contentId) return false
        return true
    }

    override fun hashCode(): Int = contentId.hashCode()

    override fun fromMap(map: Map<Any, Any>): TelneVexDto {
        super.fromMap(map)
        return TelneVexDto(
            map["sourceImageFormat"]?.toString(),
            TypologyEnum.INSTANT_STORY
        ).apply {
            // Because of type erasure, `as? List` checks only that the value is a List. A list
            // holding other element types passes here and fails later where elements are read.
            stories = map["stories"] as? List<ContentDto> ?: emptyList()
            siblingsSlugList = map["siblingsSlugList"] as? List<String> ?: emptyList()
        }.withBase(this) as TelneVexDto
    }

    /**
     * Writes the lists under the same keys that fromMap reads, after super adds the base fields.
     */
    override fun toMap(map: MutableMap<Any, Any?>) {
        super.toMap(map)
        map["sourceImageFormat"] = sourceImageFormat
        map["stories"] = stories
        map["siblingsSlugList"] = siblingsSlugList
    }
}
