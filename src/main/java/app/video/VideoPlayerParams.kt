package app.video

import app.ads.AdsParameters
import analytics.AnalyticsParams
import com.sydarix.googlecast.CastTrackingObject

/**
 * Parameters for configuring the video player.
 *
 * @property referenceId Identifier of the video reference
 * @property title Video title
 * @property trackUUID Tracking UUID
 * @property image Video image
 * @property autoPlay Whether the video should start playing automatically
 * @property progress Playback progress
 * @property brightcoveAnalyticsConfig Configuration for Brightcove analytics tracking
 * @property adsParameters Advertising configuration and parameters
 * @property vamContext VAM context parameters
 * @property daiAssetKey DAI asset key
 * @property familyType Content family type
 * @property showTitle Show title
 * @property accessToken Authentication access token
 * @property refreshToken Authentication refresh token
 * @property idToken Authentication ID token
 * @property accountProfileId Account profile identifier
 * @property id Content identifier
 * @property nextId Identifier of the next video
 * @property qubConnectId QUB Connect identifier
 * @property defaultScreenOrientation Screen orientation to request by default
 * @property castTrackingObject Cast tracking object
 * @property reprise Reprise flag; defaults to whether [progress] is positive
 * @property containerSlug Container slug
 * @property shouldShowAds Whether advertisements should be displayed
 * @property hideMediaController Whether to hide the media player controls
 * @property deviceId Device identifier
 */
data class VideoPlayerParams(
    val referenceId: String = "",
    val title: String? = "",
    val trackUUID: String? = "",
    val image: String? = "",
    val autoPlay: Boolean? = false,
    val progress: Double? = 0.0,
    val brightcoveAnalyticsConfig: AnalyticsParams? = AnalyticsParams(),
    val adsParameters: AdsParameters? = AdsParameters(),
    val vamContext: Map<String, String?>? = mapOf(),
    val daiAssetKey: String? = null,
    val familyType: String? = null,
    val showTitle: String? = null,
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val idToken: String? = null,
    val accountProfileId: String? = null,
    var id: String? = null,
    var nextId: String? = null,
    var qubConnectId: String? = null,

    var defaultScreenOrientation: Int? = null,
    // Chromecast
    var castTrackingObject: CastTrackingObject? = null,
    val reprise: Boolean? = progress?.let { it > 0 } ?: false,
    val containerSlug: String? = null,
    val shouldShowAds: Boolean = false,
    val hideMediaController: Boolean = false,
    val deviceId: String? = null
) {
    /**
     * Returns the custom advertising parameters as a HashMap.
     *
     * Retrieves custom ad parameters from [adsParameters]. If no custom parameters
     * are defined, returns an empty HashMap.
     *
     * @return HashMap containing custom advertising parameters
     */
    val adParamsMap: HashMap<String, String> get() {
        // Returns a new empty map on each call when adsParameters or its customParams is null, so
        // entries put into that fallback are not kept anywhere.
        return adsParameters?.customParams ?: hashMapOf()
    }

    /**
     * Checks if this video has a non-empty video ads base URL configured.
     *
     * @return true if a non-empty ads base URL is configured, false otherwise
     */
    fun hasAdTag(): Boolean {
        // A null URL and an empty string both give false. A whitespace-only URL still counts as
        // present.
        return adsParameters?.videoAdsBaseUrl?.isNotEmpty() == true
    }
}
