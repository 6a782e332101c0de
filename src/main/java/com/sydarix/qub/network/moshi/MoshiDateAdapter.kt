/*
 * Reads and writes java.util.Date as timestamps ending in a literal Z, trying whole seconds before
 * milliseconds. Unlike a plain formatter, it sets UTC on the formatter before each use, so the Z
 * text is read and written as UTC whatever the device zone is.
 */
package com.sydarix.qub.network.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class MoshiDateAdapter : JsonAdapter<Date>() {

    private val secondsFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.CANADA_FRENCH)
    private val millisFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.CANADA_FRENCH)

    @FromJson
    override fun fromJson(reader: JsonReader): Date? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        val string = reader.nextString()
        return try {
            // With UTC set, text ending in T10:00:00Z is read as 10:00 UTC, not as 10:00 in the
            // device's local zone.
            secondsFormat.timeZone = TimeZone.getTimeZone("UTC")
            string?.let { secondsFormat.parse(it) }
        } catch (e: ParseException) {
            millisFormat.timeZone = TimeZone.getTimeZone("UTC")
            string?.let { millisFormat.parse(it) }
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Date?) {
        if (value != null) {
            // Output has no fraction, so a Date at 10:00:00.750 UTC is written as …T10:00:00Z and
            // reads back 750 ms earlier.
            secondsFormat.timeZone = TimeZone.getTimeZone("UTC")
            writer.value(secondsFormat.format(value))
        } else {
            writer.nullValue()
        }
    }
}
