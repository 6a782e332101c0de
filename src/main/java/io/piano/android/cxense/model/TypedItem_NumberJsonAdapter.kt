/*
 * Reads and writes a TypedItem.Number as a JSON object with one "value" key, delegating the
 * integer to an adapter looked up with the IntString qualifier. The constructor builds the options
 * and the delegate once, and every toJson and fromJson call reuses them.
 */
package io.piano.android.cxense.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import common.NullValueException
import io.piano.android.cxense.IntString
import util.ComposeUpdater

public class TypedItem_NumberJsonAdapter : JsonAdapter<Any> {
  private val options: JsonReader.Options

  private val intAdapter: JsonAdapter<Any?>

  public constructor(moshi: Moshi) {
    options = JsonReader.Options.of("value")
    // The IntString qualifier makes Moshi choose the adapter registered for that annotation
    // instead of the plain Int one, for both reading and writing.
    intAdapter = moshi.adapter(Int::class.java, setOf(IntString()), "value")
  }

  override public fun toString(): String = "GeneratedJsonAdapter(TypedItem.Number)"

  override public fun toJson(writer: JsonWriter, value_: Any?) {
    if (value_ == null) {
      throw NullValueException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    val it: TypedItem.Number = value_ as TypedItem.Number
    writer.beginObject()
    writer.name("value")
    intAdapter.toJson(writer, it.value)
    writer.endObject()
  }

  override public fun fromJson(reader: JsonReader): Any? {
    var valueKey_ : Int? = null
    // Errors are collected and reported together after the whole object is read
    var errors = ComposeUpdater.beginObject(reader, "reader")
    var valueKey_set: Boolean = false

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName leaves an unknown name unread, so both the name and its value are skipped
          // to keep the reader in step.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val _tmp: Any? = intAdapter.fromJson(reader)
          if (_tmp == null) {
            errors = ComposeUpdater.unexpectedNull("value_", "value", reader, errors)
          } else {
            valueKey_ = _tmp as Int
          }
          // This is set even when the value is null, so a null is reported once as unexpected and
          // not again as missing.
          valueKey_set = true
        }
      }
    }
    reader.endObject()
    if (valueKey_ == null && !valueKey_set) {
      errors = ComposeUpdater.missingProperty("value_", "value", reader, errors)
    }
    if (errors.size != 0) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    return TypedItem.Number(
      value = valueKey_!!
    )
  }
}
