/*
 * Reads and writes java.util.Date as timestamps ending in a literal Z. Reading tries a
 * whole-seconds pattern first and falls back to a pattern with milliseconds only when that parse
 * fails. Writing always uses the seconds pattern, so milliseconds are dropped. No time zone is set
 * on either formatter, so the Z is matched as text and the time is read in the device's default
 * zone.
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

class MoshiChannelScheduleDateAdapter : JsonAdapter<Date>() {

    private val secondsFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.CANADA_FRENCH)
    private val millisFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.CANADA_FRENCH)

    @FromJson
    override fun fromJson(reader: JsonReader): Date? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        val string = reader.nextString()
        return try {
            string?.let { secondsFormat.parse(it) }
        } catch (e: ParseException) {
            // This fallback parse is not caught, so a string that matches neither pattern makes
            // fromJson throw ParseException.
            string?.let { millisFormat.parse(it) }
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Date?) {
        if (value != null) {
            writer.value(secondsFormat.format(value))
        } else {
            writer.nullValue()
        }
    }
}
