/*
 * Reads and writes the slug URL under one key, loading a null value as an empty string.
 */
package app.config2

import app.prefs.PreferenceStore

fun PreferenceStore.loadSlugConfig(): SlugConfigDto {
    return SlugConfigDto(
        url = getNullableString("SLUG_URL", "").orEmpty()
    )
}

fun PreferenceStore.saveSlugConfig(dto: SlugConfigDto) {
    putString(
        "SLUG_URL",
        dto.url
    )
}
