/*
 * Converts UserExternalTypedDataResponse to and from a JSON object with the single key "data".
 * Each element of the array is decoded by the UserExternalTypedData adapter that Moshi supplies
 * for the list's element type. A missing "data" key is accepted and gives an empty list, but an
 * explicit null value is reported as an error.
 */
package io.piano.android.cxense.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class UserExternalTypedDataResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserExternalTypedDataResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val listOfNullableEAdapter: JsonAdapter<List<UserExternalTypedData>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, UserExternalTypedData::class.java), emptySet(), "items")

    override fun fromJson(reader: JsonReader): UserExternalTypedDataResponse {
        var items: List<UserExternalTypedData>? = null

        var result: Set<String?> = emptySet()
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, so {"data":[],"x":1} decodes the same as
                    // {"data":[]}.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    val i = listOfNullableEAdapter.fromJson(reader)
                    // Only an explicit null adds an error. For {"data":null} the result is a
                    // JsonDataException, while for {} nothing is recorded here.
                    if (i == null) result = result + Util.unexpectedNull("items", "data", reader).message
                    else items = i
                }
            }
        }

        reader.endObject()

        return if (result.isNotEmpty())
        throw JsonDataException(
            result.joinToString("\n")
        )
        else UserExternalTypedDataResponse(
            items = items.orEmpty()
        )
    }

    override fun toJson(writer: JsonWriter, value: UserExternalTypedDataResponse?) {
        // Null responses cannot be written.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("data")
        // An empty items list is written as an empty JSON array under "data".
        listOfNullableEAdapter.toJson(writer, value.items)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserExternalTypedDataResponse)"
}
