/*
 * Declares the playback, source, position and volume operations a video player must offer, plus a
 * nested listener interface for its start, stop, completion, pause and resume events.
 */
package com.sydarix.qub.toolbox.ad.video.adVideoPlayer

interface VideoPlayerControls {
    fun play()

    fun pause()

    fun stopPlayback()

    fun resume()

    fun release()

    fun setVideoPath(url: String?)

    val duration: Int

    val currentPosition: Int

    fun seekTo(position: Int)

    val volume: Int

    fun setVolume(volume: Int)

    /**
     * The listener parameter is nullable, so callers may pass null here.
     */
    fun setPlaybackListener(listener: PlaybackListener?)

    interface PlaybackListener {
        fun onStart()

        fun onStop()

        fun onComplete()

        fun onPause()

        fun onResume()
    }
}
