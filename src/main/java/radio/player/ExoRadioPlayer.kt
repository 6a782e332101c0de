/*
 * Drives a PlayerSelector for one radio station and ties it to the audio focus and noisy-audio
 * handling inherited from AudioFocusManager. configure builds a fresh player from station data
 * held in a Bundle. play and stop pair playback with focus and receiver registration. The focus
 * callbacks pause, duck or resume that player.
 */
package radio.player

import android.content.Context
import android.os.Bundle
import com.sydarix.qub.common.media.dto.AudioStreamDto
import app.playback.AudioFocusManager
import app.player.PlayerSelector
import app.player.StateListener

class ExoRadioPlayer(context: Context) : AudioFocusManager(context), RadioPlayer {

    private var exoPlayer: PlayerSelector? = null
    private val context: Context = context
    private val bundle: Bundle = Bundle()

    override fun configure(audioStream: AudioStreamDto?, listener: AudioFocusManager.Listener?) {
        // Clearing first keeps keys from a previous station out of a null or new configuration.
        bundle?.clear()

        audioStream?.let { config ->
            bundle?.putString("station_broadcaster", config.broadcasterKey)
            bundle?.putString("station_name", config.stationName)
            bundle?.putString("station_mount", config.mount)
        }

        // The old player is released before it is replaced, so only one exists at a time;
        // setListener attaches only to the current player and must therefore follow configure.
        exoPlayer?.release()
        this.exoPlayer = PlayerSelector(context, bundle)
        this.listener = listener
    }
    
    override fun setListener(listener: StateListener) {
        exoPlayer?.stateListener = listener
    }

    // 205 is the player's stopped state code
    override fun isIdle(): Boolean {
        return exoPlayer?.player?.getStatus() == 205
    }

    // 203 is the player's playing state code
    override fun isPlaying(): Boolean {
        return exoPlayer?.player?.getStatus() == 203
    }

    override fun pause() {
        exoPlayer?.pause()
    }

    override fun play() {
        exoPlayer?.play(false)
        registerNoisyReceiver()
        requestFocus()
    }

    override fun stop() {
        exoPlayer?.stop()
        unregisterNoisyReceiver()
        onFocusLoss()
    }

    override fun onFocusGain() {
        // Playback resumes only if a transient loss set the flag. Every gain restores full volume
        // after a duck and clears the flag.
        if (hasAudioFocus) {
            exoPlayer?.play(false)
        }
        exoPlayer?.setVolume(1.0f)
        hasAudioFocus = false
    }

    override fun onFocusLoss() {
        if (isPlaying()) {
            pause()
            // stop() also reaches this, so stopping a playing station both pauses it and gives up
            // focus.
            audioManager?.abandonAudioFocusRequest(focusRequest)
        }
    }

    override fun onDuck() {
        // Ducking lowers the volume to a tenth, and the next onFocusGain puts it back to 1.0.
        exoPlayer?.setVolume(0.1f)
    }

    override fun onTransientLoss() {
        hasAudioFocus = true
        exoPlayer?.pause()
    }
}
