/*
 * Poster content item that carries a subtitle, call-to-action text, a linked content item and a
 * timestamp, and reads and writes them through a key-value map; fromMap and toMap each call the
 * ContentDto version first.
 */
package com.sydarix.qub.common.media.dto

import androidx.annotation.Keep
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.MediaTypeEnum

@Keep
data class PosterDto(
    val subTitle : String?= null,
    val cta : String?= null,
    val linkedContentDto : ContentDto?= null,
    val lastUpdateDate : Long?= null,
    override val typology: TypologyEnum = TypologyEnum.POSTER
) : ContentDto() {

    override var parentAlias: String? = ""

    /**
     * Only contentId is compared, so two posters that differ in every other field still count as
     * equal in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if(other !is PosterDto) return false
        return contentId == other.contentId
    }

    override fun hashCode(): Int {
        return contentId.hashCode()
    }

    override val mediaType: MediaTypeEnum get() {
        return MediaTypeEnum.POSTER
    }

    override fun fromMap(map: Map<Any, Any>): PosterDto? {
        super.fromMap(map)
        // A missing key yields an empty string rather than null, and the same holds for cta.
        val _subTitle: String? = (map["subTitle"]?.toString()) ?: ""
        val _cta: String? = (map["cta"]?.toString()) ?: ""
        // A non-numeric value throws NumberFormatException.
        val _lastUpdateDate: Long? = (map["lastUpdateDate"]?.toString())?.toLong()
        // Any value that is not already a ContentDto object becomes null.
        val _linkedContentDto: ContentDto? = (map["linkedContentDto"] as? ContentDto?)

        return PosterDto(
            subTitle = _subTitle,
            cta = _cta,
            linkedContentDto = _linkedContentDto,
            lastUpdateDate = _lastUpdateDate,
        ).withBase(this) as PosterDto
    }

    override fun toMap(map: MutableMap<Any, Any?>) {
        super.toMap(map)
        map["subTitle"] = subTitle
        map["cta"] = cta
        map["lastUpdateDate"] = lastUpdateDate
        map["linkedContentDto"] = linkedContentDto
    }
}
