/*
 * Contract that LiveRadioPlayer drives for station playback: configure takes the stream and focus
 * listener, and setListener receives numeric state updates.
 */
package radio.player

import com.sydarix.qub.common.media.dto.AudioStreamDto
import app.playback.AudioFocusManager
import app.player.StateListener

interface RadioPlayer {
    fun configure(audioStream: AudioStreamDto?, listener: AudioFocusManager.Listener?)
    fun setListener(stateListener: StateListener)
    fun isIdle(): Boolean
    fun isPlaying(): Boolean
    fun pause()
    fun play()
    fun stop()
}
