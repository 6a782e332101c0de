/*
 * Holds one scheduled broadcast on a channel: start and end dates, a webLive flag, and optional
 * episode, season, series, image and genre details.
 */
package com.sydarix.qub.common.media.dto.cds

import androidx.annotation.Keep
import com.sydarix.qub.common.media.dto.RatioImageDto
import java.util.Date

@Keep
data class ChannelScheduleContentDto(
    val webLive: Boolean,
    val dateStart: Date,
    val dateEnd: Date,
    val episodeTitle: String?,
    val episodeNumber: String?,
    val seasonNumber: String?,
    val serieTitle: String?,
    val seriesSlug: String?,
    val seriesImage: List<RatioImageDto>?,
    val seriesSourceLogo: RatioImageDto?,
    val genres: List<String>?,
)
