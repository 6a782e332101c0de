/*
 * Maps AdConfigDto to and from a PreferenceStore, one preference key per field. readAdConfig
 * rebuilds the DTO from those keys and writeAdConfig stores it under the same keys, so a key
 * renamed on only one side makes reads silently fall back to defaults. The write order does not
 * matter, because each field is read by its own key.
 */
package app.config2

import app.prefs.PreferenceStore
import org.json.JSONObject

/**
 * A missing key yields the default passed to the store. For example, an absent
 * INTERSTITIAL_AD_MINUTES_RATE gives Int.MAX_VALUE and an absent VIDEO_AD_BASE_URL gives an empty
 * string.
 */
fun PreferenceStore.readAdConfig(): AdConfigDto {
    // Each elvis repeats the store default so that no DTO field ends up null, even when the store
    // returns null.
    return AdConfigDto(
        unitNames = parseStringMap(getNullableString("AD", JSONObject().toString())),
        videoAdBaseUrl = getNullableString("VIDEO_AD_BASE_URL", "") ?: "",
        radioBaseUrlParam = getNullableString("RADIO_BASE_URL_PARAM", "") ?: "",
        interstitialAdEnabled = getBoolean("INTERSTITIAL_AD_ENABLED", false),
        interstitialAdOverriddenByCode = getBoolean("INTERSTITIAL_AD_OVERRIDDEN_BY_CODE", false),
        interstitialAdUnitId = getNullableString("INTERSTITIAL_AD_UNIT_ID", "") ?: "",
        interstitialAdFormatId = getNullableString("INTERSTITIAL_AD_FORMAT_ID", "") ?: "",
        interstitialAdMinutesRate = getInt("INTERSTITIAL_AD_MINUTES_RATE", Int.MAX_VALUE) ?: Int.MAX_VALUE,
        interstitialAdDisplayTimeInMs = getInt("INTERSTITIAL_AD_DISPLAY_TIME_IN_MS", 0) ?: 0,
        interstitialAdTimeoutInMs = getInt("INTERSTITIAL_AD_DISPLAY_TIMEOUT_IN_MS", 0) ?: 0
    )
}

/**
 * Every field is written, so stored values from an earlier configuration are overwritten.
 */
fun PreferenceStore.writeAdConfig(adConfigDto: AdConfigDto) {
    // unitNames is stored as JSON text and is read back through parseStringMap.
    putString("AD", toJsonString(adConfigDto.unitNames))
    putString("VIDEO_AD_BASE_URL", adConfigDto.videoAdBaseUrl)
    putString("RADIO_BASE_URL_PARAM", adConfigDto.radioBaseUrlParam)
    putBoolean("INTERSTITIAL_AD_OVERRIDDEN_BY_CODE", adConfigDto.interstitialAdOverriddenByCode)
    putBoolean("INTERSTITIAL_AD_ENABLED", adConfigDto.interstitialAdEnabled)
    putString("INTERSTITIAL_AD_UNIT_ID", adConfigDto.interstitialAdUnitId)
    putString("INTERSTITIAL_AD_FORMAT_ID", adConfigDto.interstitialAdFormatId)
    putInt("INTERSTITIAL_AD_MINUTES_RATE", adConfigDto.interstitialAdMinutesRate)
    putInt("INTERSTITIAL_AD_DISPLAY_TIME_IN_MS", adConfigDto.interstitialAdDisplayTimeInMs)
    // interstitialAdTimeoutInMs is stored under the DISPLAY_TIMEOUT key, which is the same key
    // readAdConfig reads it from.
    putInt("INTERSTITIAL_AD_DISPLAY_TIMEOUT_IN_MS", adConfigDto.interstitialAdTimeoutInMs)
}
