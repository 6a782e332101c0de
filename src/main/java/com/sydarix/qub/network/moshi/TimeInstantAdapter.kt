/*
 * Converts JSON strings to and from threetenBP Instant, using ISO_INSTANT in both directions and
 * passing null through unchanged.
 */
package com.sydarix.qub.network.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import org.threeten.bp.Instant
import org.threeten.bp.format.DateTimeFormatter

/**
 * A Moshi Adapter for threetenBP [Instant] to ISO format
 */
class TimeInstantAdapter : JsonAdapter<Instant>() {

    @FromJson
    override fun fromJson(reader: JsonReader): Instant? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        val value = reader.nextString()
        return DateTimeFormatter.ISO_INSTANT.parse(value, Instant::from)
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Instant?) {
        if (value != null) {
            // ISO_INSTANT always writes in UTC with a trailing Z, printing fractional seconds only
            // when they are nonzero.
            writer.value(DateTimeFormatter.ISO_INSTANT.format(value))
        } else {
            writer.nullValue()
        }
    }
}
