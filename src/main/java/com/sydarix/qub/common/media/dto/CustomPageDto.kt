/*
 * Custom page entry on ContentDto with an optional custom id and external url, which go to and
 * come from plain maps under the keys customId and externalUrl; identity is contentId only.
 */
package com.sydarix.qub.common.media.dto

import androidx.annotation.Keep
import com.sydarix.qub.common.media.dto.library.ContentDto

@Keep
data class CustomPageDto(
    val customId: String? = null,
    override val typology: TypologyEnum = TypologyEnum.CUSTOM_PAGE,
    val externalUrl: String? = null,
) : ContentDto() {

    /**
     * As a body property it is left out of the generated copy() and toString, so a copy starts
     * again with an empty string.
     */
    override var parentAlias: String? = ""

    // OVERRIDE
    override fun fromMap(map: Map<Any, Any>): CustomPageDto {
        super.fromMap(map)
        return CustomPageDto(
            customId = map["customId"]?.toString(),
            externalUrl = map["externalUrl"]?.toString(),
        ).withBase(this@CustomPageDto)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is CustomPageDto) return false
        if (contentId != other.contentId) return false
        return true
    }

    override fun hashCode() = contentId.hashCode()


    override fun toMap(map: MutableMap<Any, Any?>) {
        super.toMap(map)
        map.put("customId", customId)
        map.put("externalUrl", externalUrl)
    }
}
