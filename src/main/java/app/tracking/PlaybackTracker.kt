package app.tracking

import com.sydarix.qub.common.media.dto.AnalyticsDto
import com.sydarix.qub.common.media.dto.MediaItem
import com.sydarix.qub.common.media.dto.library.MediaTypeEnum

interface PlaybackTracker {

    /**
     * Only prepare, progress and segment require a MediaItem; the other callbacks accept null.
     */
    fun onPlaybackPrepared(mediaTrackDto: MediaItem, currentPosition: Long?)

    fun onPlaybackStart(analyticsDto: AnalyticsDto?)

    fun onPlaybackStop(trackItem: MediaItem?)

    fun onPlaybackSeek(trackItem: MediaItem?, seekPositionSeconds: Long)

    fun onPlaybackProgress(trackItem: MediaItem, currentPosition: Long, finalPosition: Long)

    fun onPlaybackResume(trackItem: MediaItem?)

    fun onPlaybackComplete(trackItem: MediaItem?)

    fun onPlaybackPause(trackItem: MediaItem?)

    /**
     * segmentIndex is a Long while segmentCount is an Int; elapsed and remaining are seconds.
     */
    fun onPlaybackSegment(
        trackItem: MediaItem,
        segmentIndex: Long,
        segmentCount: Int,
        elapsedSeconds: Long,
        remainingSeconds: Long
    )

    fun reset()

    fun onMediaTypeSelected(analyticsDto: AnalyticsDto?, mediaType: MediaTypeEnum)
}
