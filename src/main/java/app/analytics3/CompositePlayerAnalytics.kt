package app.analytics3

import app.tracking.PlaybackTracker
import com.sydarix.qub.common.media.dto.AnalyticsDto
import com.sydarix.qub.common.media.dto.AudioDto
import com.sydarix.qub.common.media.dto.AudioStreamDto
import com.sydarix.qub.common.media.dto.MediaItem
import com.sydarix.qub.common.media.dto.VideoDto
import com.sydarix.qub.common.media.dto.VideoStreamDto
import com.sydarix.qub.common.media.dto.library.MediaTypeEnum

/**
 * A composite implementation of [PlaybackTracker] that delegates analytics calls
 * to the appropriate player analytics (audio or video) based on the current track.
 */
class CompositePlayerAnalytics(
    private val audioPlayerAnalytics: PlaybackTracker,
    private val videoPlayerAnalytics: PlaybackTracker
) : PlaybackTracker {

    /**
     * Only onTrackChanged sets this. Until then, and while it holds a null or non-audio, non-video
     * item, every call routed through getActiveAnalytics is dropped.
     */
    private var currentTrack: MediaItem? = null

    /**
     * Determines the appropriate analytics implementation based on the current track.
     *
     * @return The analytics implementation to use for the current track, or null if none applies.
     */
    private fun getActiveAnalytics(): PlaybackTracker? {
        // AudioDto and AudioStreamDto go to the audio tracker, VideoDto and VideoStreamDto to the
        // video tracker, and anything else to neither.
        return when (currentTrack) {
            is AudioDto, is AudioStreamDto -> audioPlayerAnalytics
            is VideoDto, is VideoStreamDto -> videoPlayerAnalytics
            else -> null
        }
    }

    /**
     * Routing follows currentTrack, not mediaTrackDto, so an event for an item that was never
     * announced through onTrackChanged goes to the tracker of the previous track.
     */
    override fun onPlaybackCanceled(mediaTrackDto: MediaItem, currentPosition: Long?) {
        getActiveAnalytics()?.onPlaybackCanceled(mediaTrackDto, currentPosition)
    }

    override fun onPlaybackStart(dto: AnalyticsDto?) {
        // Forward to both analytics implementations
        audioPlayerAnalytics.onPlaybackStart(dto)
        videoPlayerAnalytics.onPlaybackStart(dto)
    }

    override fun onMediaTypeSelected(dto: AnalyticsDto?, sourceTypeMedia: MediaTypeEnum) {
        // Only the audio analytics receives this call
        audioPlayerAnalytics.onMediaTypeSelected(dto, sourceTypeMedia)
    }

    override fun onPlaying(mediaTrackDto: MediaItem?) {
        getActiveAnalytics()?.onPlaying(mediaTrackDto)
    }

    override fun onEnding(mediaTrackDto: MediaItem?, position: Long) {
        getActiveAnalytics()?.onEnding(mediaTrackDto, position)
    }

    override fun sendProgressionEvent(mediaTrackDto: MediaItem, position: Long, duration: Long) {
        getActiveAnalytics()?.sendProgressionEvent(mediaTrackDto, position, duration)
    }

    override fun onProgress(
        mediaTrackDto: MediaItem,
        position: Long,
        percent: Int,
        duration: Long,
        timestamp: Long
    ) {
        getActiveAnalytics()?.onProgress(mediaTrackDto, position, percent, duration, timestamp)
    }


    override fun onCastingStart(mediaTrackDto: MediaItem?) {
        getActiveAnalytics()?.onCastingStart(mediaTrackDto)
    }

    override fun onCastingEnd(mediaTrackDto: MediaItem?) {
        getActiveAnalytics()?.onCastingEnd(mediaTrackDto)
    }

    /**
     * The assignment comes before the lookup so the change reaches the tracker for the new item.
     * The previous item's tracker gets no change call.
     */
    override fun onTrackChanged(mediaTrackDto: MediaItem?) {
        // Update the current track
        currentTrack = mediaTrackDto

        // Notify the implementation matching the new track
        getActiveAnalytics()?.onTrackChanged(mediaTrackDto)
    }

    /**
     * Only the tracker matching currentTrack is reset, and currentTrack itself is kept.
     */
    override fun reset() {
        getActiveAnalytics()?.reset()
    }
}
