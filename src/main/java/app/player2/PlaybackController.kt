/*
 * Contract for controlling one attached video view: playback state, loading, transport and seek
 * commands, seek reporting hooks and listener wiring. Positions and durations are milliseconds and
 * nullable when no view is attached.
 */
package app.player2

import app.video.VideoPlayerParams
import com.brightcove.player.model.Video
import com.brightcove.player.view.BaseVideoView

interface PlaybackController {

    val isPlaying: Boolean

    val isAutoPlay: Boolean

    val duration: Long?

    val currentPosition: Long?

    fun attachVideoView(videoView: BaseVideoView?, isAutoPlay: Boolean, seekPositionPercent: Double?)

    fun setPlaybackListener(listener: PlaybackListener)
    fun setVideoPlayerParams(videoPlayerParams: VideoPlayerParams)
    fun setAnalyticsListener(analyticsListener: AdStateCallbacks)
    fun clearAnalyticsListener()
    fun loadVideo(video: Video)
    fun play()
    fun pause()
    fun stop()
    fun togglePlayPause()
    fun seekTo(ms: Long)
    fun seekForward()
    fun seekBackward()
    /**
     * Seek reporting hooks, separate from seekTo, which actually moves playback.
     */
    fun onSeekStarted(currentPosition: Long?)
    fun onSeekChanged(newSeekPosition: Long?, oldSeekPosition: Long?)
    fun onSeekFinished()
    fun release()
}
