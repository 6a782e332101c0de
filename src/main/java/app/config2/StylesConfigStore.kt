/*
 * Persists StylesConfigDto as JSON under STYLES_MAP_KEY. Moshi reads the text and org.json writes
 * it. This file's private parseStyles and serializeStyles are file-private, so they do not clash
 * with the functions of the same name in SourceStylesStore.
 */
package app.config2

import app.prefs.PreferenceStore
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.json.JSONObject

fun PreferenceStore.readStyles(): StylesConfigDto {
    val jsonSource = getNullableString("STYLES_MAP_KEY", JSONObject().toString())
    return StylesConfigDto(stylesMap = jsonSource.parseStyles())
}

fun PreferenceStore.writeStyles(dto: StylesConfigDto) {
    val serializedMap = dto.stylesMap.serializeStyles()
    putString("STYLES_MAP_KEY", serializedMap)
}

/**
 * A null input, or JSON text that Moshi parses to null, ends up as an empty map through orEmpty.
 */
private fun String?.parseStyles(): Map<String, Map<String, String>> {
    val type = Types.newParameterizedType(
        MutableMap::class.java,
        String::class.java,
        Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java)
    )
    val adapter = Moshi.Builder().build().adapter<Map<String, Map<String, String>>?>(type)

    val parsed = this?.let { adapter.fromJson(it) }

    return parsed.orEmpty()
}

/**
 * The nested maps become nested JSON objects, which parseStyles reads back.
 */
private fun Map<String, Map<String, String>>.serializeStyles(): String {
    return JSONObject(this).toString()
}
