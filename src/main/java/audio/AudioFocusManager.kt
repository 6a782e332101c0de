package audio

/**
 * Requests and abandons audio focus for playback and reports focus changes to one listener.
 */
interface AudioFocusManager {
    fun setListener(listener: AudioFocusListener?)

    fun requestFocus()

    fun abandonFocus()
}
