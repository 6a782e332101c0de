/*
 * Declares two no-argument callbacks that carry no result back to the player.
 */
package app.player3

/**
 * The parent of the TV player fragment: it opens the player options and hears when the video
 * can't be played here.
 */
interface VideoPlayerListener {
    fun onPlayerOptionsRequested()
    fun onPlaybackUnavailable()
}
