/*
 * Callback contract through which a player reports playback lifecycle, casting, position and
 * progress to analytics, plus a reset hook and a media-type choice. Positions and durations are
 * Long values, and onProgress also takes an Int percentage. The cancel position may be null, while
 * the ending position may not.
 */
package app.tracking

import com.sydarix.qub.common.media.dto.AnalyticsDto
import com.sydarix.qub.common.media.dto.MediaItem
import com.sydarix.qub.common.media.dto.library.MediaTypeEnum

interface PlaybackTracker {

    /**
     * Only canceled, progression and progress require a MediaItem; the other callbacks accept null.
     */
    fun onPlaybackCanceled(mediaTrackDto: MediaItem, currentPosition: Long?)

    fun onPlaybackStart(analyticsDto: AnalyticsDto?)

    fun onPlaying(trackItem: MediaItem?)

    fun onEnding(trackItem: MediaItem?, currentPosition: Long)

    fun sendProgressionEvent(trackItem: MediaItem, currentPosition: Long, duration: Long)

    fun onCastingStart(trackItem: MediaItem?)

    fun onCastingEnd(trackItem: MediaItem?)

    fun onTrackChanged(trackItem: MediaItem?)

    fun onProgress(
        trackItem: MediaItem,
        position: Long,
        percentage: Int,
        duration: Long,
        currentPosition: Long
    )

    fun reset()

    fun onMediaTypeSelected(analyticsDto: AnalyticsDto?, mediaType: MediaTypeEnum)
}
