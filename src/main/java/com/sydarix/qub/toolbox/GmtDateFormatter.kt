package com.sydarix.qub.toolbox

import app.logging.Logger2 as Logger
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Formats a UTC date string as a French-Canadian date, trying each supported input format in
 * turn. Returns an empty string if the date can't be parsed.
 */
fun formatGmtDate(
    gmtDate: String,
    loggerService: Logger? = null
): String {
    // Empty input returns "" at once, with nothing logged.
    if (gmtDate.isEmpty()) {
        return ""
    }
    val inputFormats = listOf(
        "yyyy-MM-dd'T'HH:mm'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    )
    // No time zone is set here, so the printed day follows the device's default zone.
    val outputFormatter = SimpleDateFormat("d MMMM yyyy", Locale.CANADA_FRENCH)
    var result = ""
    // Formats run from minutes-only to milliseconds; the first one that parses wins, and the loop
    // breaks once result is set.
    for (inputFormat in inputFormats) {
        try {
            if (result.isEmpty()) {
                val inputFormatter = SimpleDateFormat(inputFormat)
                inputFormatter.timeZone = TimeZone.getTimeZone("UTC")
                result = outputFormatter.format(inputFormatter.parse(gmtDate))
            } else {
                break
            }

        } catch (ex: Exception) {
            // Every failed format is logged, even when a later one succeeds.
            loggerService?.logThrowable(ex)
        }
    }
    return result
}
