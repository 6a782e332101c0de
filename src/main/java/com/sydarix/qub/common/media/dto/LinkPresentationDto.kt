/*
 * A link-based content item whose identity, for equality and hashing, rests only on its link name.
 */
package com.sydarix.qub.common.media.dto

import androidx.annotation.Keep
import com.sydarix.qub.common.media.dto.library.ContentDto

@Keep
data class LinkPresentationDto(
    val associatedContentDto: ContentDto?,
    val linkName: String?,
    override val typology: TypologyEnum
) : ContentDto() {

    override var parentAlias: String? = ""

    /**
     * A null linkName gives an empty string, so a null name and an empty name share one id.
     */
    override val contentId: String
        get() = linkName ?: ""

    /**
     * Associated content and typology are ignored here; hashCode uses the same id, so hashed
     * collections stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            other !is LinkPresentationDto -> false
            contentId != other.contentId -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        return contentId.hashCode()
    }
}
