package app.video

import com.brightcove.player.model.Video

/**
 * Utility functions for managing advertising status in player parameters.
 *
 * Provides helper functionality to extract and apply ad status information
 * from video metadata to the player's advertising parameters.
 */

/**
 * Applies the advertising status from video metadata to the player parameters.
 *
 * Extracts the 'economics' property from the video and adds it to the custom
 * advertising parameters map. If no economics property is found, defaults to
 * "AD_SUPPORTED" status.
 *
 * @receiver The VideoPlayerParams to update with ad status
 * @param video Video object containing the economics metadata
 */
fun VideoPlayerParams.applyAdStatus(video: Video) {
    // Returns without writing when there is no customParams map; no map is created here.
    val adParamsMap = adsParameters?.customParams ?: return
    // A missing or null "economics" property falls back to "AD_SUPPORTED"; any other value is
    // stored via toString().
    val adStatus = video.properties["economics"]?.toString() ?: "AD_SUPPORTED"
    // Overwrites any earlier status, so applying again for another video replaces the previous
    // value.
    adParamsMap["video_ad_status"] = adStatus
}
