/*
 * Reads and writes a UserExternalDataResponse as a JSON object whose "data" array maps to the
 * items property through a List<UserExternalData> adapter. Because items has a default, reading
 * records presence in bit 0 of a mask instead of a set flag. It reports only nulls as errors and
 * uses an empty list when "data" never appears.
 */
package io.piano.android.cxense.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import common.NullValueException
import com.squareup.moshi.Types
import util.ComposeUpdater

public class UserExternalDataResponseJsonAdapter : JsonAdapter<Any> {
  private val options: JsonReader.Options

  private val itemsAdapter: JsonAdapter<Any?>

  public constructor(moshi: Moshi) {
    options = JsonReader.Options.of("data")
    itemsAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, UserExternalData::class.java),
        emptySet(), "items")
  }

  override public fun toString(): String = "GeneratedJsonAdapter(UserExternalDataResponse)"

  override public fun toJson(writer: JsonWriter, value_: Any?) {
    if (value_ == null) {
      throw NullValueException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    val it: UserExternalDataResponse = value_ as UserExternalDataResponse
    writer.beginObject()
    writer.name("data")
    // The list is written under the JSON name "data" even though the property is items, and the
    // list adapter handles each UserExternalData element.
    itemsAdapter.toJson(writer, it.items)
    writer.endObject()
  }

  override public fun fromJson(reader: JsonReader): Any? {
    var itemsKey_ : List<UserExternalData>? = null
    var _mask0: Int = -1
    // Errors are collected and reported together after the whole object is read
    var errors = ComposeUpdater.beginObject(reader, "reader")
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val _tmp: Any? = itemsAdapter.fromJson(reader)
          if (_tmp == null) {
            errors = ComposeUpdater.unexpectedNull("items", "data", reader, errors)
          } else {
            itemsKey_ = _tmp as List<UserExternalData>
          }
          // The bit is cleared even when the value was null, because that case has already
          // produced an error and never reaches the mask test.
          _mask0 = _mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    if (errors.size != 0) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // A cleared bit means the property was present; otherwise its default is used
    if (_mask0 == 0xfffffffe.toInt()) {
      return UserExternalDataResponse(
        items = itemsKey_!!
      )
    } else {
      // Here the bit is still set, so "data" never appeared and itemsKey_ is still null, which
      // means the elvis yields emptyList().
      val tmpitemsKey_1: List<UserExternalData> = itemsKey_ ?: emptyList()
      return UserExternalDataResponse(
        items = tmpitemsKey_1
      )
    }
  }
}
