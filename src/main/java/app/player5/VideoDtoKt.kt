/*
 * Extension helpers on VideoDto for building an ad request and formatting a display title. None of
 * them change the VideoDto; each builds a new value from its fields and the arguments passed in.
 */
package app.player5

import app.ads.AdsParameters
import android.content.Context
import com.sydarix.qub.common.media.dto.VideoDto
import com.videotron.clubillico.R
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Retrieves the current progress, using 0% when it is missing or over 95%.
 * @return The validated progress value (0% or the actual progress).
 */
val VideoDto.cappedProgress: Double
    get() = (progress ?: 0.0).let { if (it > 95) 0.0 else it }

/**
 * Converts the VideoDto object to an AdsParameters object.
 * @param videoAdsUrls The URL for video ads.
 * @param shouldShowPauseAds Whether pause ads should be shown.
 * @param anonymousId The anonymous identifier.
 * @param customTargeting The custom ad targeting.
 * @param customAdsParams The custom ad parameters.
 * @return The converted AdsParameters object.
 */
fun VideoDto.toAdRequest(
    videoAdsUrls: String,
    shouldShowPauseAds: Boolean,
    anonymousId: String,
    customTargeting: Map<String, String>,
    customAdsParams: Map<String, String>
): AdsParameters {
    // Later putAll calls overwrite earlier keys, so precedence runs adContext, then
    // customTargeting, then customAdsParams. Example: if adContext has c3=x and customAdsParams
    // has c3=y, the result has c3=y.
    val contextParams = HashMap<String, String>().apply {
        adContext?.let { putAll(it) }
        putAll(customTargeting)
        putAll(customAdsParams)
    }
    // The timestamp is truncated to whole seconds at call time. For example, 12,345 ms becomes
    // "12".
    return AdsParameters(
        videoAdsBaseUrl = videoAdsUrls,
        epochTimeSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()).toString(),
        customParams = contextParams,
        shouldShowPauseAds = shouldShowPauseAds,
        anonymousId = anonymousId
    )
}

/**
 * Returns the display title of the video, including the episode number if available.
 *
 * @param context The Android Context to access string resources.
 * @return The formatted episode name if episode number exists, otherwise just the title.
 */
fun VideoDto.getDisplayTitle(context: Context?): String {
    // A null or blank episode number, or a null context, returns the bare title.
    return if (!episodeNumber.isNullOrBlank() && context != null) {
        val formatString = context.getString(R.string.episode_name)
        // The episode number and the title are passed as the first and second format arguments,
        // and the default locale applies.
        String.format(formatString, episodeNumber, title)
    } else {
        title
    }
}
