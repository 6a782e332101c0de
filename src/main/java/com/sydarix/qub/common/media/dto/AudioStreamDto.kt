/*
 * Represents a live radio stream as a playable media item whose title and artwork switch to the
 * schedule slot airing at the moment a property is read. Each read calls System.currentTimeMillis
 * and scans audioShowRadioSchedules, so results change with time without any stored state.
 * getNextRadioScheduleStartDelay reports how long remains until the next slot begins. Equality and
 * hashing rest only on contentId.
 */
package com.sydarix.qub.common.media.dto

import androidx.annotation.Keep
import com.sydarix.qub.common.analytics.AnalyticsConstants
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.MediaTypeEnum
import app.util2.putIfNotBlank
import java.util.UUID

@Keep
data class AudioStreamDto(

    val showName:String,
    val stationName:String,
    val broadcasterKey:String,
    val mount:String,
    val audioShowRadioSchedules: List<AudioShowRadioScheduleDto> = emptyList(),
    override var uuid: String = UUID.randomUUID().toString(),
    override val referenceId: String? = null,
    override val duration: Long? = 0L,
    override val streamable: Boolean = true,
    override val subTypology: String? = "",
    override val typology: TypologyEnum = TypologyEnum.AUDIO_STREAM
) : ContentDto(), MediaItem {

    override fun equals(other: Any?): Boolean {
        return if (other !is AudioStreamDto) {
            false
        } else {
            contentId == other.contentId
        }
    }

    override val contentId: String
        get() = super.contentId

    /**
     * Always null
     */
    override val contextId: String? = null
    override var isHiddenForRecentlyPlayed: Boolean = false
    /**
     * Falls back to the stream's own mainImages when no slot is airing, or when the airing slot's
     * mainImages is null.
     */
    override val mediaArtwork: List<RatioImageDto>?
        get() {
            val currentRadioScheduleDto = getCurrentRadioScheduleDto()
            return currentRadioScheduleDto?.mainImages ?: mainImages
        }
    override val mediaPerformer: String
        get() {
            val currentRadioScheduleDto = getCurrentRadioScheduleDto()
            // Inside let, title refers to the stream's own title, not the slot's. The result is
            // the stream title while any slot airs and an empty string otherwise.
            return currentRadioScheduleDto?.let { title } ?: ""
        }
    override val mediaPerformerId: String? = null
    override val mediaSubTitle: String? = null
    override val mediaTitle: String
        get() {
            val currentRadioScheduleDto = getCurrentRadioScheduleDto()
            // Uses the airing slot's mediaTitle, which is that slot's inherited title, and
            // otherwise the stream's title.
            return currentRadioScheduleDto?.mediaTitle ?: title
        }
    override val mediaType: MediaTypeEnum = MediaTypeEnum.PODCAST_EPISODE

    // Schedule airing at the current time, if any
    private fun getCurrentRadioScheduleDto(): AudioShowRadioScheduleDto? {
        val currentTimeInMillis = System.currentTimeMillis()
        // until makes the end exclusive: a slot spanning 1000 to 2000 matches at 1000 and 1999 but
        // not at 2000. If slots overlap, the first one in list order wins.
        return audioShowRadioSchedules.find {
            currentTimeInMillis in it.startDateInMillis until it.endDateInMillis
        }
    }

    // Milliseconds from [now] until the earliest upcoming schedule starts, or null if there is none
    fun getNextRadioScheduleStartDelay(now: Long): Long? {
        // Only starts strictly after now count. For now=500 and starts 300, 900 and 700, slot 700
        // is chosen and 200 is returned. An empty list, or a list with no future start, yields
        // null.
        val nextRadioScheduleDto = audioShowRadioSchedules.filter {
            now < it.startDateInMillis
        }.sortedWith(StartDateInMillisComparator()).firstOrNull()
        return if (nextRadioScheduleDto != null) {
            nextRadioScheduleDto.startDateInMillis - now
        } else {
            null
        }
    }

    override val analyticsProperties: Map<AnalyticsConstants.TrackingProperties, String> get() {
        // toMutableMap builds a new map, so adding entries leaves the inherited map untouched.
        val analyticsProperties = super.analyticsProperties.toMutableMap()

        analyticsProperties.putIfNotBlank(
            AnalyticsConstants.TrackingProperties.EPISODE_NAME,
            mediaTitle
        )
        analyticsProperties.putIfNotBlank(
            AnalyticsConstants.TrackingProperties.SHOW_NAME,
            mediaPerformer
        )
        return analyticsProperties
    }

    override fun hashCode(): Int {
        return contentId.hashCode()
    }

    override var parentAlias: String? = null

    override fun isPlayerNotificationSupported(): Boolean {
        return true
    }
}
