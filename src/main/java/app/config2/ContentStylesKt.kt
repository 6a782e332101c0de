/*
 * Loads and saves the content styles, a map from string keys to string-to-string maps, as one JSON
 * string in the preference store. Loading falls back to an empty JSON object, parses the text with
 * Moshi and wraps the map in ContentStylesConfigDto. Saving turns the map back into JSON through
 * JSONObject under the same key.
 */
package app.config2

import app.json.whatToParse
import app.prefs.PreferenceStore
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import org.json.JSONObject

/**
 * Json string of type Map<String, Map<String, String>>
 */
fun PreferenceStore.loadContentStyles(): ContentStylesConfigDto {
    val jsonMapString = getNullableString("CONTENT_STYLES_MAP_KEY", JSONObject().toString())

    val contentStyles = parseContentStyles(jsonMapString)

    return ContentStylesConfigDto(
        contentStylesMap = contentStyles,
    )
}

/**
 * Json string of type Map<String, Map<String, String>>
 */
private fun parseContentStyles(jsonString: String?): Map<String, Map<String, String>> {
    val parserType = whatToParse(
        Map::class.java,
        String::class.java,
        Map::class.java,
        String::class.java,
        String::class.java,
    )
    val moshi: Moshi = Moshi.Builder().build()
    val parser: JsonAdapter<Map<String, Map<String, String>>> = moshi.adapter(parserType)
    // A null stored string or a JSON null literal both become an empty map, so callers never get
    // null; malformed text is not caught here, so a Moshi parse exception reaches the caller of
    // loadContentStyles.
    val map: Map<String, Map<String, String>>? = jsonString?.let { stylesJson ->
        parser.fromJson(stylesJson) ?: emptyMap()
    }

    return (map ?: emptyMap())
}

private fun serializeContentStyles(value: Map<String, Map<String, String>>): String {
    return JSONObject(value).toString()
}

fun PreferenceStore.saveContentStyles(dto: ContentStylesConfigDto) {
    putString("CONTENT_STYLES_MAP_KEY", serializeContentStyles(dto.contentStylesMap))
}
