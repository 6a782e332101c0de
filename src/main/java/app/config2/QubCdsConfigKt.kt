/*
 * Stores the CDS URL and API key, and reads the URL through an optional developer override.
 */
package app.config2

import app.prefs.PreferenceStore

fun PreferenceStore.readQubCdsConfig(): QubCdsConfigDto {
    // The developer URL, when present, takes precedence over the stored URL.
    val url = getString(DEV_URL, getNullableString(URL, "")) ?: ""
    return QubCdsConfigDto(
        url = url,
        apiKey = getNullableString(API_KEY, "") ?: ""
    )
}

fun PreferenceStore.writeQubCdsConfig(dto: QubCdsConfigDto) {
    // Only the regular URL is written, so a stored developer URL still shadows it on the next
    // read.
    putString(URL, dto.url)
    putString(API_KEY, dto.apiKey)
}

private const val URL = "QUB_CDS_URL"
private const val DEV_URL = "QUB_CDS_DEVELOPER_URL"
private const val API_KEY = "QUB_CDS_API_KEY"
