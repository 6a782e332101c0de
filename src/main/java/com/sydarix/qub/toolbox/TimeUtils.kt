/*
 * Time helpers used by the date text code: millisecond differences, rounding to whole hours or
 * minutes, checks against an injected Clock, and French-Canadian date formatting.
 */
package com.sydarix.qub.toolbox

import app.time2.Clock
import app.uistate.Timestamped
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {
    fun diffMillis(fromDate: Long, toDate: Long): Long {
        return Date(fromDate).time - Date(toDate).time
    }

    // One hour in milliseconds
    fun toHours(givenDate: Long): Int {
        // Rounds to the nearest hour, so 5,400,000 ms (1.5 h) gives 2.
        return Math.round(givenDate / 3600000.0).toInt()
    }

    // One minute in milliseconds
    fun toMinutes(givenDate: Long): Int {
        return Math.round(givenDate / 60000.0).toInt()
    }

    fun minutesUntil(clock: Clock, date: Date): Int {
        val millisUntil = date.time - clock.currentTimeMillis()
        // Past dates give negative minutes, so isWithinOneMinute is also true for them. A date
        // 90,000 ms ahead rounds to 2.
        return Math.round(millisUntil.toFloat() / 60000L)
    }

    fun isWithinOneMinute(clock: Clock, date: Date): Boolean {
        return minutesUntil(clock, date) <= 1
    }

    fun isResolutionDelayElapsed(clock: Clock, resolutionDelay: Long, state: Timestamped): Boolean {
        val nowMillis = clock.currentTimeMillis()
        // A timestamp of zero or less counts as unset and is never treated as elapsed.
        return state.timestamp > 0L && nowMillis - state.timestamp > resolutionDelay
    }

    fun formatDate(givenDate: Long?, format: String): String? {
        return givenDate?.let {
            val date = Date(it)
            val formatter = SimpleDateFormat(format, Locale.CANADA_FRENCH)
            formatter.format(date)
        }
    }
}
