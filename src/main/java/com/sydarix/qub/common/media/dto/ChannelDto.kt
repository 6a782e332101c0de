/*
 * Channel entry with no fields beyond ContentDto; fromMap builds a new instance, and equality and
 * hash use contentId only.
 */
package com.sydarix.qub.common.media.dto

import androidx.annotation.Keep
import com.sydarix.qub.common.media.dto.library.ContentDto

@Keep
data class ChannelDto(
    override val typology: TypologyEnum = TypologyEnum.CHANNEL
) : ContentDto() {

    /**
     * Declared in the body, so the generated copy() leaves it out and the copy holds an empty
     * string again.
     */
    override var parentAlias: String? = ""

    // OVERRIDE
    override fun fromMap(map: Map<Any, Any>): ChannelDto {
        super.fromMap(map)
        return ChannelDto().withBase(this@ChannelDto)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ChannelDto) return false
        if (contentId != other.contentId) return false
        return true
    }

    override fun hashCode() = contentId.hashCode()
}
