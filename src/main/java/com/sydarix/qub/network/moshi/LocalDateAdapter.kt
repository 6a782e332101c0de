/*
 * Converts JSON strings to and from threetenBP LocalDate, reading with ISO_LOCAL_DATE and writing
 * with LocalDate.toString(), and passes JSON null through in both directions.
 */
package com.sydarix.qub.network.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * A Moshi Adapter for threetenBP [LocalDate] to ISO format
 */
class LocalDateAdapter : JsonAdapter<LocalDate>() {

    @FromJson
    override fun fromJson(reader: JsonReader): LocalDate? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        val value = reader.nextString()
        // The whole string must be a plain yyyy-MM-dd date, so any trailing time or offset text
        // makes this throw DateTimeParseException rather than return null.
        return DateTimeFormatter.ISO_LOCAL_DATE.parse(value, LocalDate::from)
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: LocalDate?) {
        if (value != null) {
            writer.value(value.toString())
        } else {
            writer.nullValue()
        }
    }
}
