/*
 * Reads and writes the scheme settings as two preference entries, with the map stored as JSON
 * object text through parseStringMap and toJsonString.
 */
package app.config2

import app.prefs.PreferenceStore
import org.json.JSONObject

fun PreferenceStore.readAppSchemesPackagesConfig(): AppSchemesPackagesConfigDto {
    // A missing entry defaults to an empty JSON object, so parsing yields an empty map.
    val json = getNullableString(SCHEMES_PACKAGES, JSONObject().toString())
    val currentScheme = getNullableString(CURRENT_SCHEME, "") ?: ""

    val schemesPackages = parseStringMap(json)
    return AppSchemesPackagesConfigDto(currentScheme, schemesPackages)
}

fun PreferenceStore.writeAppSchemesPackagesConfig(appSchemesPackagesConfigDto: AppSchemesPackagesConfigDto) {
    putString(CURRENT_SCHEME, appSchemesPackagesConfigDto.currentScheme)
    putString(SCHEMES_PACKAGES, toJsonString(appSchemesPackagesConfigDto.schemesPackages))
}

private const val CURRENT_SCHEME = "APP_CURRENT_SCHEME"
private const val SCHEMES_PACKAGES = "APP_SCHEMES_PACKAGES"
