package audio

/**
 * Told when the app gains or loses audio focus, so the player can resume or pause.
 */
interface AudioFocusListener {
    fun onFocusGained()

    fun onFocusLost()
}
