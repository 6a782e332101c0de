/*
 * Converts JSON strings to and from threetenBP OffsetDateTime using ISO_OFFSET_DATE_TIME for
 * reading and toString() for writing, passing null through unchanged.
 */
package com.sydarix.qub.network.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * A Moshi Adapter for threetenBP [OffsetDateTime] to ISO format
 */
class OffsetDateTimeAdapter : JsonAdapter<OffsetDateTime>() {

    @FromJson
    override fun fromJson(reader: JsonReader): OffsetDateTime? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        val value = reader.nextString()
        return DateTimeFormatter.ISO_OFFSET_DATE_TIME.parse(value, OffsetDateTime::from)
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: OffsetDateTime?) {
        if (value != null) {
            // toString() omits seconds when they are zero, for example 10:00+02:00.
            // ISO_OFFSET_DATE_TIME accepts that form, so the value round-trips.
            writer.value(value.toString())
        } else {
            writer.nullValue()
        }
    }
}
