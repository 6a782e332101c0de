/*
 * Copies each entry of a media record's map into a JSONObject, turning nested maps into JSON
 * objects.
 */
package app.media

import app.cast.media.CastMediaData
import org.json.JSONObject

/** Convert to JSON */
fun toJson(mediaTrack: CastMediaData): JSONObject {
    val json = JSONObject()

    mediaTrack
        .toMap()
        .forEach { (key, value) ->
            if (value is Map<*, *>) {
                // If building a nested object throws, the stack trace prints and that key is
                // omitted.
                try {
                    json.put(key, JSONObject(value as Map<Any?, Any?>))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                json.put(key, value)
            }
        }

    return json
}
