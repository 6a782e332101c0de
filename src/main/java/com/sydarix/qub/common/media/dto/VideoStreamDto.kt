/*
 * Describes a playable stream, with channel branding, ad and schedule data, and optional start and
 * end dates plus a label for a timed broadcast. It is both a ContentDto and a MediaItem, so its id
 * doubles as contentId. Progress, availability of timing info, equality and hashing all read the
 * same date, label and image fields. Analytics start from the parent's properties and add the
 * channel name.
 */
package com.sydarix.qub.common.media.dto

import androidx.annotation.Keep
import app.content.model.calculateProgress
import app.util2.putIfNotBlank
import com.sydarix.qub.common.analytics.AnalyticsConstants
import com.sydarix.qub.common.media.dto.cds.ChannelScheduleContentDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import java.util.Calendar
import java.util.Date
import java.util.UUID

@Keep
data class VideoStreamDto(
    val channel: String? = null,
    val channelSource: String? = null,
    override val referenceId: String = "",
    override var uuid: String = UUID.randomUUID().toString(),
    override val duration: Long? = 0,
    override val streamable: Boolean = true,
    val channelLogoUrl: String? = null,
    val channelWhiteLogo: RatioImageDto? = null,
    val vamContext: Map<String, String> = mapOf(),
    val daiAssetKey: String? = null,
    override val typology: TypologyEnum = TypologyEnum.VIDEO_STREAM,
    override val subTypology: String = typology.name,
    var startDate: Date? = null,
    var endDate: Date? = null,
    var directImages: List<RatioImageDto>? = listOf(),
    var directLabel: String? = null,
    val shouldShowAds: Boolean = false,
    val showCaseImages: List<RatioImageDto>? = listOf(),
    val scheduleItems: List<ChannelScheduleContentDto>? = listOf(),
    val genre: String? = null
) : ContentDto(), MediaItem {

    override var isHiddenForRecentlyPlayed: Boolean = false

    override var parentAlias: String? = ""

    override val contentId: String
        get() = this.id

    override val contextId: String?
        get() = null

    override val mediaPerformerId: String?
        get() = null

    /**
     * Recomputed on every read against the current clock, so the value moves as time passes
     * between startDate and endDate.
     */
    val percentProgress: Int
        get() {
            return calculateProgress(
                this.startDate,
                this.endDate,
                Calendar.getInstance().time
            )
        }

    override fun isPlayerNotificationSupported(): Boolean {
        return false
    }

    /**
     * All three fields are needed; a stream with dates but no label reports no timing info.
     */
    fun isDirectInfoAvailable(): Boolean {
        return endDate != null && startDate != null && directLabel != null
    }

    /**
     * Fields such as channel, duration and uuid are left out, so streams differing only in those
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        when (other) {
            !is VideoStreamDto -> return false
        }
        if (contentId != other.contentId) {
            return false
        }

        if (startDate != other.startDate) {
            return false
        }

        if (endDate != other.endDate) {
            return false
        }

        if (directLabel != other.directLabel) {
            return false
        }

        if (directImages != other.directImages) {
            return false
        }

        if (showCaseImages != other.showCaseImages) {
            return false
        }

        return true

    }

    /**
     * Folds id, dates, label and both image lists with a multiplier of 31; each of them is also
     * compared in equals, so equal streams get equal hashes.
     */
    override fun hashCode(): Int {

        var result = id.hashCode()
        result = 31 * result + (startDate?.hashCode() ?: 0) + (endDate?.hashCode() ?: 0) + (directLabel?.hashCode() ?: 0)
        result = 31 * result + (endDate?.hashCode() ?: 0) + (directLabel?.hashCode() ?: 0)
        result = 31 * result + (directLabel?.hashCode() ?: 0)
        result = 31 * result + (directImages?.hashCode() ?: 0)
        result = 31 * result + (showCaseImages?.hashCode() ?: 0)

        return result
    }

    override val analyticsProperties: MutableMap<AnalyticsConstants.TrackingProperties, String> get() {
        // Works on a copy, so adding the channel leaves the parent's map unchanged.
        val properties = super.analyticsProperties.toMutableMap()

        // CHANNEL_NAME is set only when channel is not blank, so a null or empty channel adds
        // nothing.
        properties.putIfNotBlank(
            AnalyticsConstants.TrackingProperties.CHANNEL_NAME,
            channel
        )

        return properties
    }
}
