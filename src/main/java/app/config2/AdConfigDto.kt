/*
 * Holds the ad settings as an immutable value; its defaults mirror the fallbacks readAdConfig
 * passes to the store, such as Int.MAX_VALUE for interstitialAdMinutesRate.
 */
package app.config2

data class AdConfigDto(
    val unitNames: Map<String, String> = HashMap(),
    val videoAdBaseUrl: String = "",
    val radioBaseUrlParam: String = "",
    val interstitialAdEnabled: Boolean = false,
    val interstitialAdOverriddenByCode: Boolean = false,
    val interstitialAdUnitId: String = "",
    val interstitialAdFormatId: String = "",
    val interstitialAdMinutesRate: Int = Int.MAX_VALUE,
    val interstitialAdDisplayTimeInMs: Int = 0,
    val interstitialAdTimeoutInMs: Int = 0
)
