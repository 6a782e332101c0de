/*
 * Reads and writes the media player settings in a PreferenceStore, using empty strings and zero as
 * fallbacks for absent keys.
 */
package app.config2

import app.prefs.PreferenceStore

/**
 * The nested lookup reads the regular cast id first and passes it to getString as the default for
 * the developer key; the elvis turns a null result into "".
 */
fun PreferenceStore.readMediaPlayerConfig(): MediaPlayerConfigDto {
    return MediaPlayerConfigDto(
        brightcoveAccountId = this.getNullableString("MEDIA_PLAYER_BRIGHTCOVE_ACCOUNT_ID", "") ?: "",
        brightcoveKey = this.getNullableString("MEDIA_PLAYER_BRIGHTCOVE_KEY", "") ?: "",
        jwpKey = this.getNullableString("MEDIA_PLAYER_JWP_KEY", "") ?: "",
        adsBaseUrl = this.getNullableString("MEDIA_PLAYER_ADS_BASE_URL", "") ?: "",
        // The developer receiver id wins over the stored regular one when present
        castReceiverAppId = this.getString(
            "MEDIA_PLAYER_CAST_RECEIVER_APP_ID_DEVELOPPER",
            this.getNullableString("MEDIA_PLAYER_CAST_RECEIVER_APP_ID", "")
        ) ?: "",
        pauseAdsBaseUrl = this.getNullableString("MEDIA_PLAYER_PAUSE_ADS_BASE_URL", "") ?: "",
        shouldContinueDelayMs = this.getLong(
            "MEDIA_PLAYER_SHOULD_CONTINUE_DIALOG_DELAY",
            0L
        ) ?: 0L,
        nextVideoTiming = this.getInt("MEDIA_PLAYER_NEXT_VIDEO_TIMING", 0) ?: 0
    )
}

/**
 * Only the regular cast receiver key is written here; readMediaPlayerConfig still checks
 * MEDIA_PLAYER_CAST_RECEIVER_APP_ID_DEVELOPPER first, so a value stored under that key keeps
 * overriding what is written here.
 */
fun PreferenceStore.writeMediaPlayerConfig(dto: MediaPlayerConfigDto) {
    this.putString("MEDIA_PLAYER_BRIGHTCOVE_ACCOUNT_ID", dto.brightcoveAccountId)
    this.putString("MEDIA_PLAYER_BRIGHTCOVE_KEY", dto.brightcoveKey)
    this.putString("MEDIA_PLAYER_JWP_KEY", dto.jwpKey)
    this.putString("MEDIA_PLAYER_ADS_BASE_URL", dto.adsBaseUrl)
    this.putString("MEDIA_PLAYER_CAST_RECEIVER_APP_ID", dto.castReceiverAppId)
    this.putString("MEDIA_PLAYER_PAUSE_ADS_BASE_URL", dto.pauseAdsBaseUrl)
    this.putLong("MEDIA_PLAYER_SHOULD_CONTINUE_DIALOG_DELAY", dto.shouldContinueDelayMs)
    this.putInt("MEDIA_PLAYER_NEXT_VIDEO_TIMING", dto.nextVideoTiming)
}
