/*
 * Stores the source-styles map, a map of string maps, as JSON text under SOURCE_STYLES_MAP_KEY.
 * Moshi parses it on read and org.json builds it on write. When the key is missing, the stored
 * default is the text of an empty JSONObject, so the read yields an empty map.
 */
package app.config2

import app.prefs.PreferenceStore
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.json.JSONObject

fun PreferenceStore.readSourceStyles(): SourceStylesConfigDto {
    val jsonSource = getNullableString("SOURCE_STYLES_MAP_KEY", JSONObject().toString())
    return SourceStylesConfigDto(sourceStylesMap = jsonSource.parseStyles())
}

fun PreferenceStore.writeSourceStyles(dto: SourceStylesConfigDto) {
    val serializedMap = dto.sourceStylesMap.serializeStyles()
    putString("SOURCE_STYLES_MAP_KEY", serializedMap)
}

/**
 * A null string gives an empty map. Malformed JSON is not caught here, so Moshi's parse exception
 * reaches the caller.
 */
private fun String?.parseStyles(): Map<String, Map<String, String>> {
    val type = Types.newParameterizedType(
        MutableMap::class.java,
        String::class.java,
        Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java),
    )
    // A new Moshi instance and adapter are built on every read.
    val adapter = Moshi.Builder().build().adapter<Map<String, Map<String, String>>>(type)

    val parsed = this?.let(adapter::fromJson)

    return parsed.orEmpty()
}

private fun Map<String, Map<String, String>>.serializeStyles(): String {
    // JSONObject wraps the nested maps as nested JSON objects.
    return JSONObject(this).toString()
}
