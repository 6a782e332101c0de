/*
 * Stores the provider URL under one preference key and reads null as empty.
 */
package app.config2

import app.prefs.PreferenceStore

fun PreferenceStore.readProviderConfig(): ProviderConfigDto {
    return ProviderConfigDto(url = getNullableString(URL, "") ?: "")
}

fun PreferenceStore.writeProviderConfig(dto: ProviderConfigDto) {
    putString(URL, dto.url)
}

private const val URL = "PROVIDER_URL"
