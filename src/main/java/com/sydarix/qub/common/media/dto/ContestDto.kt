/*
 * Contest entry on ContentDto that adds a strap line and an external url; fromMap reads them and
 * toMap writes them under matching keys, and two contests are equal when their contentId matches.
 */
package com.sydarix.qub.common.media.dto

import androidx.annotation.Keep
import com.sydarix.qub.common.media.dto.library.ContentDto

@Keep
data class ContestDto(
    val strapLine: String? = null,
    val externalUrl: String? = null,
    override val typology: TypologyEnum = TypologyEnum.CONTEST,
) : ContentDto() {

    override var parentAlias: String? = ""

    // OVERRIDE
    override fun fromMap(map: Map<Any, Any>): ContestDto {
        super.fromMap(map)
        return ContestDto(
            strapLine = map["strapLine"]?.toString(),
            externalUrl = map["externalUrl"]?.toString(),
        ).withBase(this@ContestDto)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ContestDto) return false
        if (contentId != other.contentId) return false
        return true
    }

    override fun hashCode() = contentId.hashCode()


    /**
     * Null values are written as they are, so both keys are present after every call.
     */
    override fun toMap(map: MutableMap<Any, Any?>) {
        super.toMap(map)
        map.put("strapLine", strapLine)
        map.put("externalUrl", externalUrl)
    }
}
