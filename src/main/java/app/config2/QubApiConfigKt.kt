/*
 * Maps the library and progress service URLs to separate preference keys and defaults each missing
 * value to empty.
 */
package app.config2

import app.prefs.PreferenceStore

fun PreferenceStore.readQubApiConfig(): QubApiConfigDto {
    return QubApiConfigDto(
        libraryServiceUrl = getNullableString(LIBRARY_SERVICE_URL, "") ?: "",
        progressServiceUrl = getNullableString(PROGRESS_SERVICE_URL, "") ?: ""
    )
}

fun PreferenceStore.writeQubApiConfig(dto: QubApiConfigDto) {
    // Both keys are written on every call, so blank fields in the DTO overwrite stored values.
    putString(LIBRARY_SERVICE_URL, dto.libraryServiceUrl)
    putString(PROGRESS_SERVICE_URL, dto.progressServiceUrl)
}

private const val LIBRARY_SERVICE_URL = "QUB_API_LIBRARY_SERVICE_URL"
private const val PROGRESS_SERVICE_URL = "QUB_API_PROGRESS_SERVICE_URL"
