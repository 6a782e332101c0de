package app.util2

import com.squareup.moshi.JsonReader
import com.squareup.moshi.a0_2
import com.squareup.moshi.w_2
import com.squareup.moshi.z_2
import app.content.model.MapConvertible
import e00.e_2

/**
 * The result is null for a JSON null, the raw map by default, or a MapConvertible built from that
 * map.
 */
fun w_2.readPolymorphic(): Any? {
    val map = LinkedHashMap<String?, Any?>()
    var result: Any? = null
    if (w() != JsonReader.Token.NULL) {
        c()
        if (g()) {
            val name = s()
            // Only a leading "discriminator" entry selects the class to instantiate
            val instance: Any? = if (name == "discriminator") {
                map[name] = u()
                // The class is loaded without initialising it; a no-arg constructor is needed, or
                // newInstance throws.
                val type = Class.forName(map["discriminator"].toString(), false, MapConvertible::class.java.classLoader)
                if (MapConvertible::class.java.isAssignableFrom(type)) type.kotlin.java.newInstance() else null
            } else {
                // Without a leading discriminator, the first key becomes an ordinary entry and the
                // result stays a map.
                map[name] = readValue(this)
                null
            }
            while (g()) {
                val key = s()
                map[key] = readValue(this)
            }
            // The discriminator entry stays in the map handed to fromMap.
            result = if (instance is MapConvertible) instance.fromMap(map) else map
        }

        e()

    }
    return result
}

private fun readValue(reader: w_2): Any? {
    return when (reader.w()) {
        JsonReader.Token.BEGIN_OBJECT -> reader.readPolymorphic()
        JsonReader.Token.BEGIN_ARRAY -> {
            reader.a()
            val list = mutableListOf<Any?>()
            while (reader.g()) {
                list.add(readValue(reader))
            }
            reader.d()
            list
        }

        JsonReader.Token.BOOLEAN -> reader.i()
        else -> reader.u() // Strings, numbers and all remaining tokens
    }
}

private fun writeValue(writer: a0_2, value: Any?) {
    // Order matters: exact numeric types come before Number, and Map before MapConvertible, so a
    // MapConvertible that is also a Map is written as a plain map.
    when (value) {
        null -> writer.g()
        is Int -> writer.s(value)
        is String -> writer.t(value)
        is Double -> writer.l(value)
        is Long -> writer.p(value)
        is Number -> writer.s(value)
        is Boolean -> writer.u(value)
        is e_2 -> writer.w(value)
        is Collection<*> -> {
            writer.a()
            for (item in value) {
                writeValue(writer, item)
            }
            // Closes the array
            (writer as z_2).A(1, 2, ']')
        }

        is Map<*, *> -> {
            writer.c()
            for ((k, v) in value) {
                writer.f(k.toString())
                writeValue(writer, v)
            }
            writer.d()
        }

        is MapConvertible -> writer.writePolymorphic(value)
        else -> writer.g() // Default case for unknown types
    }
}

fun a0_2.writePolymorphic(value: Any?) {
    if (value == null) {
        writeValue(this, null)
        return
    }

    // qualifiedName is null for local and anonymous classes.
    val discriminator: String = value::class.qualifiedName ?: ""

    var map: MutableMap<String?, Any?> = LinkedHashMap()
    if (value is MapConvertible) {
        value.toMap(map)
    } else {
        // Values that are neither MapConvertible nor Map produce an object holding only the
        // discriminator.
        map = (value as? Map<String?, Any?>)?.toMutableMap() ?: mutableMapOf()
    }

    this.c()
    // Written first because readPolymorphic only recognises it as the leading key.
    this.f("discriminator")
    this.t(discriminator)
    for ((key, data) in map) {
        this.f(key.toString())
        writeValue(this, data)
    }
    this.d()
}
