/*
 * Converts GetChannelScheduleResponse to and from JSON with Moshi, handling only the items key.
 * The constructor asks the given Moshi for a List<TvaTvSchedule> adapter, and both directions hand
 * the list contents to it. Reading matches key names against a prebuilt options table and skips
 * unknown keys. It fails when items is null or absent.
 */
package com.sydarix.qub.cds.android.service.model.schedule

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetChannelScheduleResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetChannelScheduleResponse>() {
    /**
     * Index 0 here is items; selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    private val itemsAdapter: JsonAdapter<List<TvaTvSchedule>>

    init {
        val listType = Types.newParameterizedType(List::class.java, TvaTvSchedule::class.java)
        itemsAdapter = moshi.adapter(listType, emptySet(), "items")
    }

    override fun toJson(writer: JsonWriter, value_: GetChannelScheduleResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GetChannelScheduleResponse {
        reader.beginObject()
        var items: List<TvaTvSchedule>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for items throws at once; if items appears twice, the last value
                    // wins.
                    items =
                        itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "items",
                            "items",
                            reader
                        )
                }

                -1 -> {
                    // The unknown key and its whole value are discarded, so extra fields are
                    // tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the object ended without an items key, this throws a missing-property error.
        return GetChannelScheduleResponse(
            items ?: throw Util.missingProperty("items", "items", reader)
        )
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(GetChannelScheduleResponse)")
    }
}
