/*
 * Describes one scheduled radio broadcast slot, with start and end times in epoch milliseconds, as
 * a playable media item. AudioStreamDto treats each slot's window as start-inclusive and
 * end-exclusive, so the default 0 to 0 window never matches. Its title and artwork come from
 * inherited properties.
 */
package com.sydarix.qub.common.media.dto

import androidx.annotation.Keep
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.MediaTypeEnum
import java.util.UUID

@Keep
data class AudioShowRadioScheduleDto(
    val startDateInMillis: Long = 0L,
    val endDateInMillis: Long = 0L,
    override var uuid: String = UUID.randomUUID().toString(),
    override val referenceId: String? = null,
    override val duration: Long? = 0L,
    override val streamable: Boolean = true,
    override val subTypology: String? = "",
    override val typology: TypologyEnum = TypologyEnum.AUDIO_SHOW_RADIO_SCHEDULE
) : ContentDto(), MediaItem {

    /**
     * Equality looks only at contentId and ignores the times, uuid and other constructor fields,
     * so two slots sharing a contentId are equal. hashCode below hashes the same value, which
     * keeps the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        return if (other !is AudioShowRadioScheduleDto) {
            false
        } else {
            contentId == other.contentId
        }
    }

    /**
     * Always null
     */
    override val contextId: String? = null
    override var isHiddenForRecentlyPlayed: Boolean = false
    /**
     * Artwork and title pass through the inherited mainImages and title rather than storing their
     * own copies.
     */
    override val mediaArtwork: List<RatioImageDto>?
        get() = mainImages
    override val mediaPerformer: String = ""
    override val mediaPerformerId: String? = null
    override val mediaSubTitle: String? = null
    override val mediaTitle: String
        get() = title
    override val mediaType: MediaTypeEnum = MediaTypeEnum.UNKNOWN

    override fun hashCode(): Int {
        return contentId.hashCode()
    }

    override var parentAlias: String? = null

    override fun isPlayerNotificationSupported(): Boolean {
        return true
    }
}
