/*
 * Stores the concurrent playback URL under one preference key and turns a null read into an empty
 * string.
 */
package app.config2

import app.prefs.PreferenceStore

fun PreferenceStore.readConcurrentPlaybackConfig(): ConcurrentPlaybackConfigDto {
    return ConcurrentPlaybackConfigDto(
        url = getNullableString(URL, "") ?: ""
    )
}

fun PreferenceStore.writeConcurrentPlaybackConfig(dto: ConcurrentPlaybackConfigDto) {
    putString(URL, dto.url)
}

private const val URL = "CONCURRENT_PLAYBACK_URL"
