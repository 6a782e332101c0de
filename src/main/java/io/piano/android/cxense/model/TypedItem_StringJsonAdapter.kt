/*
 * Reads and writes a TypedItem.String as a JSON object with one "value" key, passing the text
 * through Moshi's String adapter with no qualifiers. When reading, keys other than "value" are
 * skipped, and a repeated "value" key keeps the last non-null string.
 */
package io.piano.android.cxense.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import common.NullValueException
import util.ComposeUpdater

public class TypedItem_StringJsonAdapter : JsonAdapter<Any> {
  private val options: JsonReader.Options

  private val stringAdapter: JsonAdapter<Any?>

  public constructor(moshi: Moshi) {
    options = JsonReader.Options.of("value")
    stringAdapter = moshi.adapter(String::class.java, emptySet(), "value")
  }

  override public fun toString(): String = "GeneratedJsonAdapter(TypedItem.String)"

  override public fun toJson(writer: JsonWriter, value_: Any?) {
    if (value_ == null) {
      throw NullValueException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // A non-null argument of any other type fails this cast with a ClassCastException.
    val it: TypedItem.String = value_ as TypedItem.String
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, it.value)
    writer.endObject()
  }

  override public fun fromJson(reader: JsonReader): Any? {
    var valueKey_ : String? = null
    // Errors are collected and reported together after the whole object is read
    var errors = ComposeUpdater.beginObject(reader, "reader")
    var valueKey_set: Boolean = false

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val _tmp: Any? = stringAdapter.fromJson(reader)
          if (_tmp == null) {
            errors = ComposeUpdater.unexpectedNull("value_", "value", reader, errors)
          } else {
            valueKey_ = _tmp as String
          }
          valueKey_set = true
        }
      }
    }
    reader.endObject()
    // Both tests must hold because a key that is present but null has already produced an
    // unexpectedNull entry, so only a truly absent key is reported as missing.
    if (valueKey_ == null && !valueKey_set) {
      errors = ComposeUpdater.missingProperty("value_", "value", reader, errors)
    }
    if (errors.size != 0) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // This is reached only when errors is empty, so the !! relies on each absent or null value
    // having added an entry there.
    return TypedItem.String(
      value = valueKey_!!
    )
  }
}
