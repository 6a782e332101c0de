/*
 * Maps the five socket settings to five separate preference keys, one string each, in both
 * directions.
 */
package app.config2

import app.prefs.PreferenceStore

fun PreferenceStore.loadSocketConfig(): SocketConfigDto {
    // Each key is read on its own, so a missing one becomes "" while the others keep their stored
    // values.
    return SocketConfigDto(
        url = getNullableString("SOCKET_URL", "").orEmpty(),
        tokenPath = getNullableString("SOCKET_TOKEN_PATH", "").orEmpty(),
        connectChannel = getNullableString("SOCKET_CONNECT_CHANNEL", "").orEmpty(),
        playChannel = getNullableString("SOCKET_PLAY_CHANNEL", "").orEmpty(),
        profileChannel = getNullableString("SOCKET_PROFILE_CHANNEL", "").orEmpty()
    )
}

fun PreferenceStore.saveSocketConfig(dto: SocketConfigDto) {
    putString("SOCKET_URL", dto.url)
    putString("SOCKET_TOKEN_PATH", dto.tokenPath)
    putString("SOCKET_CONNECT_CHANNEL", dto.connectChannel)
    putString("SOCKET_PLAY_CHANNEL", dto.playChannel)
    putString("SOCKET_PROFILE_CHANNEL", dto.profileChannel)
}
