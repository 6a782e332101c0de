package app.json

import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Type of a two-argument generic whose second argument is itself generic, e.g.
 * Map<String, Map<String, String>> from (Map, String, Map, String, String).
 */
fun whatToParse(raw: Class<*>, first: Class<*>, innerRaw: Class<*>, vararg innerArgs: Class<*>): Type =
    Types.newParameterizedType(raw, first, Types.newParameterizedType(innerRaw, *innerArgs))
