/*
 * Pairs a channel identifier string with its ordered list of schedule entries.
 */
package com.sydarix.qub.cds.android.service.model.schedule

import androidx.annotation.Keep

@Keep
data class TvaTvSchedule(
    val tvChannel: String,
    val items: List<TvaTvScheduleEntry>
)
