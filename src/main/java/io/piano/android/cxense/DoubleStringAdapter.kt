/*
 * Reads qualified Doubles from JSON strings and writes them rounded to two decimals under
 * Locale.ROOT, so 3.14159 becomes "3.14".
 */
package io.piano.android.cxense

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Locale

internal object DoubleStringAdapter {
    @FromJson
    @DoubleString
    fun fromJson(value: String): Double {
        return value.toDouble()
    }

    @ToJson
    fun toJson(@DoubleString value: Double): String = "%.2f".format(Locale.ROOT, value)
}
