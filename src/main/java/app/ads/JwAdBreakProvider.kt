/*
 * Builds a JW Player pre-roll ad break whose tag URL uses the video's base URL as a format
 * pattern. The video's ad parameter map is merged with fixed live-stream values. The pattern is
 * then filled with the ad unit, a live show path built from the studio entry, the epoch seconds,
 * ttid and the whole map encoded as one query value. With no ad tag, or when the URL comes out
 * blank, the break is built with an empty offset and no tag.
 */
package app.ads

import android.net.Uri
import app.video.VideoPlayerParams
import com.jwplayer.pub.api.media.ads.AdBreak
import java.util.HashMap

class JwAdBreakProvider : AdRequestProvider<AdBreak> {

    private fun buildQueryString(parameters: HashMap<String, String>): String {
        val stringBuilder = StringBuilder()
        parameters.forEach {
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
        val queryParams = encodeParam(adParams)
        try {
            // A null base URL becomes an empty pattern, which formats to an empty string and so
            // yields an untagged break.
            adTagURL = java.lang.String.format(
                videoPlayerParams.adsParameters?.videoAdsBaseUrl ?: "",
                customParams["ad_unit_mobile"] ?: "",
                "/show/live/" + customParams["studio"],
                videoPlayerParams.adsParameters?.epochTimeSeconds ?: "",
                customParams["ttid"] ?: "",
                queryParams
            )

        } catch (exception: Exception) {
            // The ad tag URL stays empty when it cannot be built.
        }
        return adTagURL
    }

    private fun buildLiveParams(): HashMap<String, String> {
        return hashMapOf(
            "plID" to "JWP_live",
            "duration" to "0",
            "show" to "live"
        )
    }

    override fun createAdRequests(videoPlayerParams: VideoPlayerParams): AdBreak {
        if (!videoPlayerParams.hasAdTag()) {
            return AdBreak.Builder().offset("").build()
        }

        val adBreakBuilder = AdBreak.Builder()
        // putAll runs last, so plID, duration and show replace any same-named keys from the
        // video's map.
        val combinedParams = videoPlayerParams.adParamsMap.apply {
            putAll(buildLiveParams())
        }

        val adTagUrl = buildAdTagUrl(videoPlayerParams, combinedParams)

        if (adTagUrl.isNotBlank()) {
            adBreakBuilder.apply {
                tag(adTagUrl)
                offset("pre")
            }
        } else {
            adBreakBuilder.offset("")
        }

        return adBreakBuilder.build()
    }

    companion object
}
