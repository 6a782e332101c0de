/*
 * Formats durations as text: one function fills placeholder tokens in a caller's pattern, the
 * other chooses seconds, minutes, or hours-and-minutes wording.
 */
package app.time

import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlin.math.roundToInt

fun formatDuration(
    duration: Long,
    format: String,
    timeUnit: TimeUnit = TimeUnit.SECONDS
): String {
    // The input is converted to whole seconds first, so fractions are dropped; e.g. 3725 seconds
    // splits into 1 hour, 2 minutes and 5 seconds.
    val durationInSeconds = timeUnit.toSeconds(duration)

    val hours = (durationInSeconds / 3600)
    val minutes = (durationInSeconds - (hours * 3600)) / 60
    val seconds = durationInSeconds % 60

    var result = format

    if (hours >= 1) {
        result = result.replace("HH", "$hours")
    } else {
        // Without hours, the format starts at the minutes placeholder
        result = if (result.contains("MM")) "MM" + result.substringAfter("MM") else "mm" + result.substringAfter("mm")
    }

    // Upper-case tokens are zero-padded and lower-case tokens are not; e.g. 65 seconds with
    // "MM:SS" gives "01:05".
    result = result.replace("MM", "%02d".format(minutes))
        .replace("mm", "$minutes")
        .replace("SS", "%02d".format(seconds))
        .replace("ss", "$seconds")

    return result
}

fun formatMillisCompact(timeInMilliseconds: Long): String {
    val seconds = timeInMilliseconds / 1000f
    val secCount = seconds.roundToInt()
    val minutesCount = TimeUnit.MILLISECONDS.toMinutes(timeInMilliseconds)
    // Minutes are rounded up from the seconds; e.g. 61000 ms gives "2 min", and 3900000 ms gives
    // 65 minutes, shown as "1 h 5 min".
    val minutes = ceil(seconds / 60).toInt()
    val hours = TimeUnit.MINUTES.toHours(minutes.toLong())
    return when {
        // Anything under one whole minute is reported as rounded seconds, so 59999 ms gives "60
        // sec".
        minutesCount == 0L -> "$secCount sec"
        hours == 0L -> "$minutes min"
        else -> {
            val extraMinutes = (minutes - TimeUnit.HOURS.toMinutes(hours)) % 60
            if (extraMinutes > 0) "$hours h $extraMinutes min" else "$hours h"
        }
    }
}
