/*
 * Builds one IMA ads request per call, with an ad tag URL made from the video's ad parameters. The
 * video's ad parameter map gets platform defaults merged in. buildAdTagUrl then fills a pattern
 * derived from the base URL with selected map values, the epoch seconds and the whole map as one
 * encoded query. Without an ad tag, or when the URL comes out blank, the request carries no ad tag
 * URL.
 */
package app.ads

import android.net.Uri
import app.video.OrientationUtils
import app.video.VideoPlayerParams
import com.google.ads.interactivemedia.v3.api.AdsRequest
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import java.util.HashMap

class ImaAdRequestProvider(
    private val imaSdkFactory: ImaSdkFactory,
    private val isMobile: Boolean = true
) : AdRequestProvider<List<AdsRequest>> {

    /**
     * Emits key=value pairs joined by & in the map's iteration order, so {a=1, b=2} gives
     * "a=1&b=2"; a null or empty map gives an empty string.
     */
    private fun buildQueryString(parameters: HashMap<String, String>?): String {
        val stringBuilder = StringBuilder()
        parameters?.forEach {
            stringBuilder.apply {
                append(it.key)
                append("=")
                append(it.value)
                append("&")
            }
        }
        val queryString = stringBuilder.toString()
        return queryString.removeSuffix("&")
    }

    private fun encodeParam(string: String): String {
        return Uri.encode(string)
    }

    private fun buildAdTagUrl(
        videoPlayerParams: VideoPlayerParams, customParams: HashMap<String, String>
    ): String {
        var adTagURL = ""
        val adParams = buildQueryString(customParams)
        // The query is encoded as one value, so its = and & are escaped too: "a=1&b=2" becomes
        // "a%3D1%26b%3D2".
        val queryParams = encodeParam(adParams)
        try {
            // Placeholders take, in order, the ad unit, sub path, epoch seconds, ttid and encoded
            // query, with missing values as empty strings; a pattern that String.format rejects
            // leaves the result empty.
            adTagURL = java.lang.String.format(
                OrientationUtils.buildAdUrlWithPpid(
                    videoPlayerParams.adsParameters?.videoAdsBaseUrl, videoPlayerParams.adsParameters?.anonymousId
                ), customParams["ad_unit_mobile"] ?: "",
                customParams["url_sub_path"] ?: "",
                videoPlayerParams.adsParameters?.epochTimeSeconds ?: "",
                customParams["ttid"] ?: "",
                queryParams

            )
        } catch (exception: Exception) {
            // The ad tag URL stays empty when it cannot be built.
        }
        return adTagURL
    }

    private fun buildDefaultParams(videoPlayerParams: VideoPlayerParams): HashMap<String, String> {
        return hashMapOf(
            "plID" to if (isMobile) "tvarapp" else "tvartv",
            "keyword" to "",
            "category" to "miscellaneous",
            "ssostatus" to "registered",
            "platform" to if (isMobile) "tvarapp" else "tvartv",
            "reprise" to videoPlayerParams.reprise.toString()
        )
    }

    override fun createAdRequests(videoPlayerParams: VideoPlayerParams): List<AdsRequest> {
        if (!videoPlayerParams.hasAdTag()) {
            return listOf(imaSdkFactory.createAdsRequest())
        }

        val imaRequests = imaSdkFactory.createAdsRequest()
        // Defaults are applied last with putAll, so they replace any same-named keys already in
        // the video's map.
        val combinedParams = videoPlayerParams.adParamsMap.apply {
            putAll(buildDefaultParams(videoPlayerParams))
        }

        val adTagUrl = buildAdTagUrl(videoPlayerParams, combinedParams)

        if (adTagUrl.isNotBlank()) {
            imaRequests.adTagUrl = adTagUrl
        }

        return listOf(imaRequests)
    }

    companion object;
}
