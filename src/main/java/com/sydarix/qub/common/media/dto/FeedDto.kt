/*
 * Represents a feed content item and converts it to and from an untyped map. fromMap first lets
 * the superclass read its shared fields into the receiver. It then builds a new FeedDto from the
 * feed-specific keys and passes it through withBase with that receiver. toMap writes the same keys
 * that fromMap reads.
 */
package com.sydarix.qub.common.media.dto

import androidx.annotation.Keep

import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingProperties

import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.MediaTypeEnum

import app.util2.putIfNotBlank

@Keep
data class FeedDto(
    override val typology: TypologyEnum = TypologyEnum.FEED,
    override val followable: Boolean = true,
    val header: HeaderDto? = null,
    val headerTitle : String? = null,
    val subTypologyEnum: FeedSubTypologyEnum = FeedSubTypologyEnum.SOURCE,
    val isRegionalized: Boolean = false,
    val feedSource: String? = null,
    val hasStickyContent: Boolean? = false
) : ContentDto() {

    override var parentAlias: String? = ""

    override fun equals(other: Any?): Boolean {
        if (other !is FeedDto) return false
        if (this.contentId != other.contentId) return false
        return true
    }

    override fun hashCode(): Int = contentId.hashCode()

    /**
     * typology and followable are fixed to FEED and true, and header is always null in the result,
     * whatever the map holds.
     */
    override fun fromMap(map: Map<Any, Any>): FeedDto {
        super.fromMap(map)
        return FeedDto(
            TypologyEnum.FEED,
            true,
            null,
            map["headerTitle"] as? String,
            try {
                // A missing key turns into the string "null", which valueOf rejects. That case
                // falls back to SOURCE, while "REGIONALIZED" maps to REGIONALIZED.
                FeedSubTypologyEnum.valueOf(map["subTypologyEnum"].toString())
            } catch (e: IllegalArgumentException) {
                null
            } ?: FeedSubTypologyEnum.SOURCE,
            map["isRegionalized"] as? Boolean ?: false,
            map["feedSource"] as? String,
            map["hasStickyContent"] as? Boolean ?: false,
        )
            .withBase(this) as FeedDto
    }

    override val mediaType: MediaTypeEnum
        get() = MediaTypeEnum.FEED

    /**
     * Call super first so the base keys sit alongside the feed keys in the same map.
     */
    override fun toMap(map: MutableMap<Any, Any?>) {
        super.toMap(map)
        map["header"] = header
        map["headerTitle"] = headerTitle
        // The value is written rather than the enum, which works because each value equals its
        // constant name, so valueOf in fromMap reads it back.
        map["subTypologyEnum"] = subTypologyEnum.value
        map["isRegionalized"] = isRegionalized
        map["feedSource"] = feedSource
        map["hasStickyContent"] = hasStickyContent
    }

    /**
     * toMutableMap copies the inherited properties, so adding the feed name from title and the
     * feed type does not modify the superclass result.
     */
    override val analyticsProperties: Map<TrackingProperties, String>
        get() = super.analyticsProperties.toMutableMap().also {
            it.putIfNotBlank(TrackingProperties.FEED_NAME, title)
            it.putIfNotBlank(TrackingProperties.FEED_TYPE, subTypologyEnum.value)
        }

    override val sourceCode: String?
        get() = feedSource
}
