/*
 * Converts UserExternalTypedData to and from a JSON object with the keys "type", "id" and
 * "profile". The Kotlin property items is stored under the JSON key "profile". fromJson matches
 * each key to an option index and collects every problem as a message in a set. After the whole
 * object is read, it throws a single JsonDataException that joins those messages. toJson writes
 * the three keys in a fixed order.
 */
package io.piano.android.cxense.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class UserExternalTypedDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserExternalTypedData>() {

    /**
     * The index of each name here (type 0, id 1, profile 2) is the branch that fromJson's when
     * selects, so the two must stay in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "profile")

    /**
     * One String adapter serves both the type and id fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * This adapter can return null, which fromJson checks and reports as an explicit null.
     */
    private val listOfNullableEAdapter: JsonAdapter<List<ExternalTypedItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ExternalTypedItem::class.java), emptySet(), "items")

    override fun fromJson(reader: JsonReader): UserExternalTypedData {
        var type: String? = null
        var id: String? = null
        var items: List<ExternalTypedItem>? = null

        // Each flag marks a key that was present but explicitly null. The missing-property checks
        // later skip flagged fields, so one field never produces two messages.
        var typeSet = false
        var idSet = false
        var itemsSet = false

        // All errors are collected and reported together after reading.
        var result: Set<String?> = emptySet()
        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options, and both the name and its value are
            // skipped. Reading continues after a null so that later errors are still gathered.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    val i = stringAdapter.fromJson(reader)
                    if (i == null) {
                        result = result + Util.unexpectedNull("type", "type", reader).message
                        typeSet = true
                    } else type = i
                }

                1 -> {
                    val i = stringAdapter.fromJson(reader)
                    if (i == null) {
                        result = result + Util.unexpectedNull("id", "id", reader).message
                        idSet = true
                    } else id = i
                }

                2 -> {
                    val i = listOfNullableEAdapter.fromJson(reader)
                    if (i == null) {
                        result = result + Util.unexpectedNull("items", "profile", reader).message
                        itemsSet = true
                    } else items = i
                }
            }
        }

        reader.endObject()

        // Example: for {"type":null,"id":"a"}, the result holds an unexpected-null message for
        // type and a missing-property message for items, and the exception text has two lines.
        if (!typeSet && type == null) result = result + Util.missingProperty("type", "type", reader).message
        if (!idSet && id == null) result = result + Util.missingProperty("id", "id", reader).message
        if (!itemsSet && items == null) result = result + Util.missingProperty("items", "profile", reader).message

        // An empty result means that none of the three fields was flagged null or left unset, so
        // each of them holds a non-null value when the !! assertions run.
        return if (result.isNotEmpty())
        throw JsonDataException(
            result.joinToString("\n")
        )
        else UserExternalTypedData(
            type = type!!,
            id = id!!,
            items = items!!
        )
    }

    override fun toJson(writer: JsonWriter, value: UserExternalTypedData?) {
        // Writing null is refused outright rather than emitting a JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        // The items list is written under "profile", which mirrors the key fromJson reads it from.
        writer.name("profile")
        listOfNullableEAdapter.toJson(writer, value.items)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserExternalTypedData)"
}
