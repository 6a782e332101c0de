package com.sydarix.qub.toolbox

import android.content.Context
import com.videotron.clubillico.R
import java.util.Date

object DateTextUtils {

    fun formatRelativeDate(givenDate: Long, context: Context): String {
        val now = Date().time
        val diffMillis = TimeUtils.diffMillis(now, givenDate)

        /*
        if >= 1 day : full date
        else if >= 1h : in hours
        else if > 1min : in minutes
        else "now"
         */
        val relativeDate: String
        // diffMillis is now minus givenDate, so past dates are positive. A future date goes
        // negative and falls through to "now". Exactly 60,000 ms also gives "now" because that
        // test is strict.
        if (diffMillis >= 86400000L) {
            relativeDate = formatFullDate(givenDate)
        } else if (diffMillis >= 3600000L) {
            relativeDate = formatInHours(context, diffMillis)
        } else if (diffMillis > 60000L) {
            relativeDate = formatInMinutes(context, diffMillis)
        } else {
            relativeDate = context.getString(R.string.date_now)
        }
        return relativeDate
    }

    fun formatFullDate(givenDate: Long): String {
        // formatDate only returns null for a null input, and givenDate is a non-null Long. Month
        // names follow the French Canadian locale.
        return TimeUtils.formatDate(givenDate, "dd MMMM à HH'h'mm").toString()
    }

    fun formatInHours(context: Context, diffMillis: Long): String {
        val hours = TimeUtils.toHours(diffMillis)
        // hours is passed twice: once to pick the plural form and once to fill the format
        // argument.
        return context.resources.getQuantityString(R.plurals.date_in_hours, hours, hours)
    }

    fun formatInMinutes(context: Context, diffMillis: Long): String {
        val minutes = TimeUtils.toMinutes(diffMillis)
        return context.resources.getQuantityString(R.plurals.date_in_minutes, minutes, minutes)
    }

    /**
     * Formats start/end dates into "HH 'h' mm - HH 'h' mm".
     * Returns an empty string if either date is null.
     */
    fun formatTimeRange(startDate: Date?, endDate: Date?): String {
        if (startDate == null || endDate == null) return ""
        val start = TimeUtils.formatDate(startDate.time, "HH 'h' mm")
        val end = TimeUtils.formatDate(endDate.time, "HH 'h' mm")
        return "$start - $end"
    }

}
