/*
 * Holds the channel schedules read from the JSON key items; Moshi parses it through
 * GetChannelScheduleResponseJsonAdapter.
 */
package com.sydarix.qub.cds.android.service.model.schedule

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetChannelScheduleResponse(
    @Json(name = "items") val items: List<TvaTvSchedule>
)
