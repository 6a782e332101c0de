/*
 * Declares license-expiry tracking for videos, with expired reference ids published through a
 * state flow.
 */
package app.license

import com.brightcove.player.model.Video
import kotlinx.coroutines.flow.StateFlow

interface ExpiryObserver {
    fun getReferenceIdFlow(): StateFlow<String>

    fun trackVideos(videos: List<Video>)

    fun trackVideo(video: Video)
}
