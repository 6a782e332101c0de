/*
 * Contract turning video player parameters into an ad request result of type T.
 */
package app.ads

import app.video.VideoPlayerParams

interface AdRequestProvider<T> {
    fun createAdRequests(videoPlayerParams: VideoPlayerParams): T
}
