/*
 * Converts between JSON and objects with a Moshi reader and writer, tagging class instances with a
 * leading "discriminator" entry that holds their class name. Writing turns a MapConvertible into a
 * map through toMap and emits the discriminator before its entries. Reading checks whether an
 * object's first name is "discriminator", loads that class and, when it implements MapConvertible,
 * builds it from the collected map via fromMap. Nested objects and arrays recurse through
 * readValue and writeValue, so instances can sit inside maps and lists.
 */
package app.util2

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import app.content.model.MapConvertible
import okio.BufferedSource

fun JsonReader.readPolymorphic(): Any? {
    val map = LinkedHashMap<String?, Any?>()
    var result: Any? = null
    // A JSON null is only peeked here, so the result stays null; an empty object yields an empty
    // map.
    if (peek() != JsonReader.Token.NULL) {
        beginObject()
        result = map
        if (hasNext()) {
            val name = nextName()
            // Only a leading "discriminator" entry selects the class to instantiate
            val instance: Any? = if (name == "discriminator") {
                map[name] = readJsonValue()
                // The class is loaded without running its static initializers; one that does not
                // implement MapConvertible leaves the object as a plain map.
                val type = Class.forName(map["discriminator"].toString(), false, MapConvertible::class.java.classLoader)
                // newInstance needs the class to have an accessible no-argument constructor.
                if (MapConvertible::class.java.isAssignableFrom(type)) type.kotlin.java.newInstance() else null
            } else {
                map[name] = readValue(this)
                null
            }
            while (hasNext()) {
                val key = nextName()
                map[key] = readValue(this)
            }
            // fromMap receives every entry, including the discriminator itself.
            result = if (instance is MapConvertible) instance.fromMap(map as Map<Any, Any>) else map
        }

        endObject()

    }
    return result
}

private fun readValue(reader: JsonReader): Any? {
    return when (reader.peek()) {
        JsonReader.Token.BEGIN_OBJECT -> reader.readPolymorphic()
        JsonReader.Token.BEGIN_ARRAY -> {
            reader.beginArray()
            val list = mutableListOf<Any?>()
            while (reader.hasNext()) {
                list.add(readValue(reader))
            }
            reader.endArray()
            list
        }

        JsonReader.Token.BOOLEAN -> reader.nextBoolean()
        else -> reader.readJsonValue() // Strings, numbers and all remaining tokens
    }
}

/**
 * Collections and maps are matched before MapConvertible, so an object that is both is written
 * without a discriminator; unmatched types are written as null.
 */
private fun writeValue(writer: JsonWriter, value: Any?) {
    when (value) {
        null -> writer.nullValue()
        is Int -> writer.value(value)
        is String -> writer.value(value)
        is Double -> writer.value(value)
        is Long -> writer.value(value)
        is Number -> writer.value(value)
        is Boolean -> writer.value(value)
        is BufferedSource -> writer.value(value)
        is Collection<*> -> {
            writer.beginArray()
            for (item in value) {
                writeValue(writer, item)
            }
            // Closes the array
            writer.endArray()
        }

        is Map<*, *> -> {
            writer.beginObject()
            for ((k, v) in value) {
                writer.name(k.toString())
                writeValue(writer, v)
            }
            writer.endObject()
        }

        is MapConvertible -> writer.writePolymorphic(value)
        else -> writer.nullValue() // Default case for unknown types
    }
}

fun JsonWriter.writePolymorphic(value: Any?) {
    if (value == null) {
        writeValue(this, null)
        return
    }

    val discriminator: String = value::class.qualifiedName?.let { value::class.java.name } ?: ""

    var map: MutableMap<String?, Any?> = LinkedHashMap()
    if (value is MapConvertible) {
        value.toMap(map as MutableMap<Any, Any?>)
    } else {
        map = (value as? Map<String?, Any?>)?.toMutableMap() ?: mutableMapOf()
    }

    this.beginObject()
    this.name("discriminator")
    this.value(discriminator)
    for ((key, data) in map) {
        this.name(key.toString())
        writeValue(this, data)
    }
    this.endObject()
}
