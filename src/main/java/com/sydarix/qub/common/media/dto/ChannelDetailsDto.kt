/*
 * Channel details on ContentDto with a required video stream and header and footer image urls; it
 * has no fromMap or toMap of its own, and equality and hash use contentId only.
 */
package com.sydarix.qub.common.media.dto

import androidx.annotation.Keep
import app.util2.putIfNotBlank
import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingProperties
import com.sydarix.qub.common.media.dto.library.ContentDto

@Keep
data class ChannelDetailsDto(
    val videoStream: VideoStreamDto?,
    val headerImageUrl: String = "",
    val footerImageUrl: String = "",
    override val typology: TypologyEnum = TypologyEnum.CHANNEL,
) : ContentDto() {

    override var parentAlias: String? = ""

    /**
     * Rebuilt on every read from a mutable copy of the parent's map, so the parent's map is never
     * changed by adding the channel name.
     */
    override val analyticsProperties: Map<TrackingProperties, String>
        get() = super.analyticsProperties.toMutableMap().also { map ->
            map.putIfNotBlank(TrackingProperties.CHANNEL_NAME, title)
        }

    override fun equals(other: Any?): Boolean {
        if (other !is ChannelDetailsDto) return false
        if (contentId != other.contentId) return false
        return true
    }

    override fun hashCode() = contentId.hashCode()
}
