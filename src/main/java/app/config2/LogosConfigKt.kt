package app.config2

import app.prefs.PreferenceStore

/**
 * A missing or null stored value reads back as an empty string.
 */
fun PreferenceStore.readLogosConfig(): LogosConfigDto = LogosConfigDto(
    baseUrl = getNullableString("LOGOS_BASE_URL", "") ?: "",
)

fun PreferenceStore.writeLogosConfig(dto: LogosConfigDto) {
    putString("LOGOS_BASE_URL", dto.baseUrl)
}
