/*
 * Describes one scheduled airing: a web-live flag, start and end as strings, and optional episode,
 * season, series, image and genre details that may be null.
 */
package com.sydarix.qub.cds.android.service.model.schedule

import androidx.annotation.Keep
import com.sydarix.pfu.content_delivery_service.v1.model.Image

@Keep
data class TvaTvScheduleEntry(
    val webLive: Boolean,
    val dateStart: String,
    val dateEnd: String,
    val episodeTitle: String?,
    val episodeNumber: String?,
    val seasonNumber: String?,
    val serieTitle: String?,
    val seriesSlug: String?,
    val seriesImage: Image?,
    val seriesSourceLogo: Image?,
    val genres: List<String>?
)
