/*
 * Converts ProgressionBody to and from JSON with a new Gson instance per call; any exception
 * during serialization or parsing yields null instead of propagating.
 */
package app.progression

import com.google.gson.Gson
import com.sydarix.qub.common.progression.ProgressionBody

internal class ProgressionJson {

    companion object {
        @JvmStatic
        fun ProgressionBody.toJson(): String? {
            return try {
                val gson = Gson()
                gson.toJson(this)
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        fun parseProgression(sharedPrefString: String): ProgressionBody? {
            return try {
                val gson = Gson()
                gson.fromJson(sharedPrefString, ProgressionBody::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }
}
