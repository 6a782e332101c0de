/*
 * Reads and writes a TypedItem.Time as a JSON object with one "value" key, handing the
 * java.util.Date to whatever adapter the Moshi instance supplies for Date. Reading skips unknown
 * keys, gathers null and missing-key problems, then builds the item.
 */
package io.piano.android.cxense.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import common.NullValueException
import util.ComposeUpdater
import java.util.Date

public class TypedItem_TimeJsonAdapter : JsonAdapter<Any> {
  private val options: JsonReader.Options

  private val dateAdapter: JsonAdapter<Any?>

  public constructor(moshi: Moshi) {
    options = JsonReader.Options.of("value")
    // How a Date looks in JSON is decided entirely by the Date adapter that the Moshi instance
    // holds, and this class adds no format of its own.
    dateAdapter = moshi.adapter(Date::class.java, emptySet(), "value")
  }

  override public fun toString(): String = "GeneratedJsonAdapter(TypedItem.Time)"

  override public fun toJson(writer: JsonWriter, value_: Any?) {
    if (value_ == null) {
      throw NullValueException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    val it: TypedItem.Time = value_ as TypedItem.Time
    writer.beginObject()
    writer.name("value")
    dateAdapter.toJson(writer, it.value)
    writer.endObject()
  }

  override public fun fromJson(reader: JsonReader): Any? {
    var valueKey_ : Date? = null
    // Errors are collected and reported together after the whole object is read
    var errors = ComposeUpdater.beginObject(reader, "reader")
    var valueKey_set: Boolean = false

    while (reader.hasNext()) {
      // For example, with {"x":1,"value":...} the first name gives -1 and is skipped, and the
      // second gives 0. If the Date adapter returns null there, one unexpectedNull entry is
      // recorded and the exception below is thrown.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val _tmp: Any? = dateAdapter.fromJson(reader)
          if (_tmp == null) {
            errors = ComposeUpdater.unexpectedNull("value_", "value", reader, errors)
          } else {
            valueKey_ = _tmp as Date
          }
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
    return TypedItem.Time(
      value = valueKey_!!
    )
  }
}
