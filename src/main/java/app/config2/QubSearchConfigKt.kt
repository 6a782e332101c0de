/*
 * Copies QubSearchConfigDto to and from two PreferenceStore keys; missing or null values read back
 * as empty strings.
 */
package app.config2

import app.prefs.PreferenceStore

fun PreferenceStore.readQubSearchConfig(): QubSearchConfigDto =
    QubSearchConfigDto(
        url = getNullableString("QUB_SEARCH_URL", "") ?: "", 
        apiKey = getNullableString("QUB_SEARCH_API_KEY", "") ?: ""
    )

fun PreferenceStore.writeQubSearchConfig(dto: QubSearchConfigDto) {
    putString("QUB_SEARCH_URL", dto.url)
    putString("QUB_SEARCH_API_KEY", dto.apiKey)
}
