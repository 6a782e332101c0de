package mediasession

/** The play and pause commands that the media session receives. */
interface MediaSessionCallback {
    fun onPlay()
    fun onPause()
}
