/*
 * Gathers a generated adapter's errors into a list rather than throwing: beginObject creates the
 * list, and each helper appends one message and returns the same list.
 */
package util

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

/** Collects the errors of a generated JSON adapter while it reads one object. */
object ComposeUpdater {
    /** Starts reading the object of [reader] and returns the empty error list. */
    @JvmStatic
    fun beginObject(reader: JsonReader, name: String): MutableList<String> {
        reader.beginObject()
        return mutableListOf()
    }

    /**
     * Only the message of the exception Moshi's Util builds is kept; a null message becomes an
     * empty string.
     */
    @JvmStatic
    fun unexpectedNull(propertyName: String, jsonName: String, reader: JsonReader, errors: MutableList<String>): MutableList<String> =
        errors.apply { add(Util.unexpectedNull(propertyName, jsonName, reader).message.orEmpty()) }

    @JvmStatic
    fun missingProperty(propertyName: String, jsonName: String, reader: JsonReader, errors: MutableList<String>): MutableList<String> =
        errors.apply { add(Util.missingProperty(propertyName, jsonName, reader).message.orEmpty()) }
}
