/*
 * Converts between flat JSON objects and maps of strings.
 */
package app.config2

import java.util.HashMap
import org.json.JSONObject

/**
 * A null input gives an empty map, while malformed JSON or any non-string value makes this throw.
 */
fun parseStringMap(jsonString: String?): MutableMap<String, String> {
    val map: MutableMap<String, String> = HashMap()
    if (jsonString != null) {
        val json = JSONObject(jsonString)
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()!!
            val value = json[key] as String
            map[key] = value
        }
    }
    return map
}

fun toJsonString(value: Map<String, String?>): String {
    return JSONObject(value).toString()
}
