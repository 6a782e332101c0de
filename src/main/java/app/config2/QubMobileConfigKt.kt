/*
 * Stores the QUB mobile URL and API key in PreferenceStore.
 */
package app.config2

import app.prefs.PreferenceStore

/**
 * The QUB_MOBILE_URL value is only the default for QUB_MOBILE_DEVELOPER_URL, so a stored developer
 * URL takes precedence even after the writer updates QUB_MOBILE_URL.
 */
fun PreferenceStore.readQubMobileConfig(): QubMobileConfigDto =
    QubMobileConfigDto(
        url = getString("QUB_MOBILE_DEVELOPER_URL", getNullableString("QUB_MOBILE_URL", "")) ?: "",
        apiKey = getNullableString("x-api-key", "") ?: ""
    )

fun PreferenceStore.writeQubMobileConfig(dto: QubMobileConfigDto) {
    putString("QUB_MOBILE_URL", dto.url)
    putString("x-api-key", dto.apiKey)
}
