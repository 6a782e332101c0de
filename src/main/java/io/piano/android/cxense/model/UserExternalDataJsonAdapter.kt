/*
 * Reads and writes a UserExternalData as a JSON object with "type", "id" and "profile" keys,
 * sharing one String adapter for the first two and using a List<ExternalItem> adapter for the
 * third. All three keys are required. Reading keeps one set flag per key so that an explicit null
 * is reported only once, adds a missing-property entry for each absent key, and throws all
 * problems together before it builds the object.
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

public class UserExternalDataJsonAdapter : JsonAdapter<Any> {
  private val options: JsonReader.Options

  private val stringAdapter: JsonAdapter<Any?>

  private val itemsAdapter: JsonAdapter<Any?>

  public constructor(moshi: Moshi) {
    // The position of each name here is the index that selectName returns below: 0 for type, 1 for
    // id and 2 for profile.
    options = JsonReader.Options.of("type", "id", "profile")
    stringAdapter = moshi.adapter(String::class.java, emptySet(), "type")
    itemsAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, ExternalItem::class.java), emptySet(),
        "items")
  }

  override public fun toString(): String = "GeneratedJsonAdapter(UserExternalData)"

  override public fun toJson(writer: JsonWriter, value_: Any?) {
    if (value_ == null) {
      throw NullValueException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    val it: UserExternalData = value_ as UserExternalData
    writer.beginObject()
    writer.name("type")
    // type and id are read from the UserIdentity base, while items is written under its JSON name
    // "profile".
    stringAdapter.toJson(writer, it.type)
    writer.name("id")
    stringAdapter.toJson(writer, it.id)
    writer.name("profile")
    itemsAdapter.toJson(writer, it.items)
    writer.endObject()
  }

  override public fun fromJson(reader: JsonReader): Any? {
    var typeKey_ : String? = null
    var idKey_ : String? = null
    var itemsKey_ : List<ExternalItem>? = null
    // Errors are collected and reported together after the whole object is read
    var errors = ComposeUpdater.beginObject(reader, "reader")
    var typeKey_set: Boolean = false
    var idKey_set: Boolean = false
    var itemsKey_set: Boolean = false

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val _tmp: Any? = stringAdapter.fromJson(reader)
          if (_tmp == null) {
            errors = ComposeUpdater.unexpectedNull("type", "type", reader, errors)
          } else {
            typeKey_ = _tmp as String
          }
          typeKey_set = true
        }
        1 -> {
          val _tmp: Any? = stringAdapter.fromJson(reader)
          if (_tmp == null) {
            errors = ComposeUpdater.unexpectedNull("id", "id", reader, errors)
          } else {
            idKey_ = _tmp as String
          }
          idKey_set = true
        }
        2 -> {
          val _tmp: Any? = itemsAdapter.fromJson(reader)
          if (_tmp == null) {
            // This passes both the Kotlin property name and the JSON key, which differ here,
            // unlike for type and id.
            errors = ComposeUpdater.unexpectedNull("items", "profile", reader, errors)
          } else {
            itemsKey_ = _tmp as List<ExternalItem>
          }
          itemsKey_set = true
        }
      }
    }
    reader.endObject()
    // For example, {"type":"t"} leaves idKey_set and itemsKey_set false, so id and profile are
    // both reported as missing and the exception joins the two entries with a newline.
    if (!typeKey_set && typeKey_ == null) {
      errors = ComposeUpdater.missingProperty("type", "type", reader, errors)
    }
    if (!idKey_set && idKey_ == null) {
      errors = ComposeUpdater.missingProperty("id", "id", reader, errors)
    }
    if (!itemsKey_set && itemsKey_ == null) {
      errors = ComposeUpdater.missingProperty("items", "profile", reader, errors)
    }
    if (errors.size != 0) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // The !! calls rely on every null or absent key having added to errors, which makes the throw
    // above run first.
    return UserExternalData(
      type = typeKey_!!,
      id = idKey_!!,
      items = itemsKey_!!
    )
  }
}
