/*
 * Reads and writes a TypedSegmentsResponse as a JSON object with one "segments" array of Segment
 * values, using a List<Segment> adapter from Moshi. The property has a default, so reading tracks
 * presence in a bit mask and falls back to an empty list instead of reporting a missing key.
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

public class TypedSegmentsResponseJsonAdapter : JsonAdapter<Any> {
  private val options: JsonReader.Options

  private val segmentsAdapter: JsonAdapter<Any?>

  public constructor(moshi: Moshi) {
    options = JsonReader.Options.of("segments")
    segmentsAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, Segment::class.java), emptySet(),
        "segments")
  }

  override public fun toString(): String = "GeneratedJsonAdapter(TypedSegmentsResponse)"

  override public fun toJson(writer: JsonWriter, value_: Any?) {
    if (value_ == null) {
      throw NullValueException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    val it: TypedSegmentsResponse = value_ as TypedSegmentsResponse
    writer.beginObject()
    writer.name("segments")
    segmentsAdapter.toJson(writer, it.segments)
    writer.endObject()
  }

  override public fun fromJson(reader: JsonReader): Any? {
    var segmentsKey_ : List<Segment>? = null
    // The mask starts with all 32 bits set (-1, 0xffffffff), and only bit 0 is used, for
    // "segments".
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
          val _tmp: Any? = segmentsAdapter.fromJson(reader)
          if (_tmp == null) {
            errors = ComposeUpdater.unexpectedNull("segments", "segments", reader, errors)
          } else {
            segmentsKey_ = _tmp as List<Segment>
          }
          // The bit is cleared whether or not the value was null, because a null has already
          // recorded an error and is thrown below before the mask is read.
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
      return TypedSegmentsResponse(
        segments = segmentsKey_!!
      )
    } else {
      val tmpsegmentsKey_1: List<Segment> = segmentsKey_ ?: emptyList()
      return TypedSegmentsResponse(
        segments = tmpsegmentsKey_1
      )
    }
  }
}
