/*
 * Reads and writes the real estate URL under one preference key; a missing value becomes an empty
 * string, which hasUrl treats as unset.
 */
package app.config2

import app.prefs.PreferenceStore

fun PreferenceStore.loadRealEstate(): RealEstateConfigDto {
    val url: String? = getNullableString("REAL_ESTATE_URL", "")

    return RealEstateConfigDto(
        url = url ?: "",
    )
}

fun PreferenceStore.saveRealEstate(dto: RealEstateConfigDto) {
    putString("REAL_ESTATE_URL", dto.url)
}
