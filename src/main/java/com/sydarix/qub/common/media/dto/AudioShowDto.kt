/*
 * Models a podcast show on top of ShowDto, adding an external URL and a subtypology and reporting
 * PODCAST as its media type. Channel logo and parental rating are always null, and equality rests
 * on contentId alone.
 */
package com.sydarix.qub.common.media.dto

import androidx.annotation.Keep
import app.content.model.ShowDto
import app.util2.putIfNotBlank
import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingProperties
import com.sydarix.qub.common.media.dto.library.ContentListDto
import com.sydarix.qub.common.media.dto.library.MediaTypeEnum

@Keep
data class AudioShowDto(
    override val seasons: ContentListDto? = null,
    override val typology: TypologyEnum = TypologyEnum.AUDIO_SHOW,
    override val advertisement: ContentListDto? = null,
    val externalUrl: String? = null,
    val subTypology: String? = null
) : ShowDto(seasons, _advertisement = advertisement) {

    override var parentAlias: String? = ""
    override val channelLogoUrl: String? get() {
        return null
    }

    override val parentalRating: String? get() {
        return null
    }

    /**
     * Adds activation date and subtypology through putIfNotBlank to a copy of the parent's map.
     */
    override val analyticsProperties: MutableMap<TrackingProperties, String> get() {
        return super.analyticsProperties.toMutableMap().also { map ->
            map.putIfNotBlank(TrackingProperties.ACTIVATION_DATE, this.activationDate)
            map.putIfNotBlank(TrackingProperties.SUB_TYPOLOGY, this.subTypology)
        }
    }

    override val mediaType: MediaTypeEnum get() {
        return MediaTypeEnum.PODCAST
    }

    /**
     * Only seasons and advertisement are read from the map, and each is kept only if it is already
     * a ContentListDto; externalUrl and subTypology become null and typology goes back to
     * AUDIO_SHOW before withBase(this) is applied.
     */
    override fun fromMap(map: Map<Any, Any>): AudioShowDto {
        super.fromMap(map)
        return AudioShowDto(
            seasons = map["seasons"] as? ContentListDto,
            advertisement = map["advertisement"] as? ContentListDto
        ).withBase(this) as AudioShowDto
    }

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is AudioShowDto -> {
                contentId == other.contentId
            }
            else -> {
                false
            }
        }
    }

    override fun hashCode(): Int {
        return contentId.hashCode()
    }

    /**
     * Adds seasons on top of the parent's entries.
     */
    override fun toMap(map: MutableMap<Any, Any?>) {
        super.toMap(map)
        map["seasons"] = seasons
    }
}
