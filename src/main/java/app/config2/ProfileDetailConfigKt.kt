/*
 * Reads and writes the profile detail URL and API key as separate preference entries, turning null
 * reads into empty strings.
 */
package app.config2

import app.prefs.PreferenceStore

fun PreferenceStore.readProfileDetailConfig(): ProfileDetailConfigDto {
    return ProfileDetailConfigDto(
        url = getNullableString(URL, "") ?: "",
        apiKey = getNullableString(API_KEY, "") ?: ""
    )
}

fun PreferenceStore.writeProfileDetailConfig(dto: ProfileDetailConfigDto) {
    putString(URL, dto.url)
    putString(API_KEY, dto.apiKey)
}

private const val URL = "PROFILE_DETAIL_URL"
private const val API_KEY = "PROFILE_DETAIL_API_KEY"
