/*
 * Merges the arguments of a socket event into one map. Each key of every JSONObject argument is
 * copied in order, so a later object wins on a duplicate key, and all other arguments are ignored.
 */
package app.socket2

import app.logging.Logger2
import org.json.JSONObject

object ArgsToJsonMapper {
    fun argsToMap(arrayItems: Array<Any>, loggerService: Logger2): Map<Any, Any> {
        val params = mutableMapOf<Any, Any>()

        try {
            val data = arrayItems.filterIsInstance<JSONObject>()

            data.forEach { json ->
                val keys = json.keys()
                for (key in keys) {
                    params[key] = json.get(key)
                }
            }
        } catch (ex: Exception) {
            // On failure, the entries copied so far are still returned.
            loggerService.logThrowable(ex)
        }

        return params
    }
}
