/*
 * Reads qualified Ints from JSON strings and writes them back as decimal strings. A non-numeric
 * string throws NumberFormatException.
 */
package io.piano.android.cxense

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object IntStringAdapter {
    @FromJson
    @IntString
    fun fromJson(value: String): Int {
        return value.toInt()
    }

    @ToJson
    fun toJson(@IntString value: Int): String = value.toString()
}
