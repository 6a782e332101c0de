/*
 * Callback receiving player event types and auto-play state changes.
 */
package app.player2

import com.sydarix.videoplayer.brightcove.BrightcoveEventType

interface PlaybackListener {
    fun onEvent(type: BrightcoveEventType?, eventType: String?)
    fun onAutoPlayStateChanged(autoPlay: Boolean)
}
