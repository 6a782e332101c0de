/*
 * Persists feature flags as a JSON object of objects of booleans under one preference key. Loading
 * reads the string, defaulting to "{}", and parses it with Moshi, while saving writes it out
 * through org.json's JSONObject.
 */
package app.config2

import app.prefs.PreferenceStore
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.json.JSONObject

fun PreferenceStore.loadFeatureFlags(): FeatureFlagsConfigDto {
    val raw = getNullableString(
        "FEATURE_FLAGS_MAP_KEY",
        JSONObject().toString()
    )

    return FeatureFlagsConfigDto(
        featureFlagsMap = parseFeatureFlags(raw)
    )
}

private fun parseFeatureFlags(jsonString: String?): Map<String, Map<String, Boolean>> {
    // Map<String, Map<String, Boolean>>
    val mapType = Types.newParameterizedType(
        Map::class.java,
        String::class.java,
        Types.newParameterizedType(Map::class.java, String::class.java, java.lang.Boolean::class.java)
    )

    // The adapter is built anew on every call.
    val featureFlagsAdapter = Moshi.Builder().build().adapter<Map<String, Map<String, Boolean>>>(mapType)

    // A null stored string or a null parse result gives an empty map, but malformed JSON makes
    // fromJson throw.
    return jsonString?.let { featureFlagsAdapter.fromJson(it) }.orEmpty()
}

private fun serializeFeatureFlags(value: Map<String, Map<String, Boolean>>): String {
    return JSONObject(value).toString()
}

fun PreferenceStore.saveFeatureFlags(dto: FeatureFlagsConfigDto) {
    putString(
        "FEATURE_FLAGS_MAP_KEY",
        serializeFeatureFlags(dto.featureFlagsMap)
    )
}
