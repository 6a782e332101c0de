/*
 * Stores the LogoConfigDto base URL under one key, reading null back as empty.
 */
package app.config2

import app.prefs.PreferenceStore

fun PreferenceStore.readLogosConfig(): LogoConfigDto = LogoConfigDto(
    baseUrl = getNullableString("LOGOS_BASE_URL", "") ?: "",
)

fun PreferenceStore.writeLogosConfig(dto: LogoConfigDto) {
    putString("LOGOS_BASE_URL", dto.baseUrl)
}
