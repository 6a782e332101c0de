/*
 * Content item that refers to other content only by a source string, with a mutable resolvable
 * flag that starts as true.
 */
package com.sydarix.qub.common.media.dto

import androidx.annotation.Keep
import com.sydarix.qub.common.media.dto.library.ContentDto

@Keep
data class ReferenceDto(
    override val source: String = ""
) : ContentDto() {

    override var parentAlias: String? = ""
    var resolvable: Boolean = true

    /**
     * Equality uses contentId and not source, even though toString shows only source.
     */
    override fun equals(other: Any?): Boolean {
        if(other !is ReferenceDto) return false
        return contentId == other.contentId
    }

    override fun hashCode(): Int {
        return contentId.hashCode()
    }

    override fun toString(): String {
        return "ReferenceDto(source=$source)"
    }
}
