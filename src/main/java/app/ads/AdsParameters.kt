/*
 * Immutable ad settings whose nullable fields default to empty strings, an empty map and false.
 */
package app.ads

data class AdsParameters(
    val videoAdsBaseUrl: String? = "",
    val epochTimeSeconds: String? = "",
    val customParams: HashMap<String, String>? = HashMap(),
    val shouldShowPauseAds: Boolean = false,
    val anonymousId: String? = ""
)
