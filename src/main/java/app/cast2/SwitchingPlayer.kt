/*
 * Routes every MediaPlayer2 call to one of two players: the cast player only while casting is
 * enabled and a cast session is connected, otherwise the local player. loadMediaTrack reads the
 * connection state, subscribes to cast status and remembers the media. A later status change saves
 * position and play state from the outgoing player, pauses it if it was playing, reports
 * analytics, flips the connection flag and then replays the saved state on the newly selected
 * player.
 */
package app.cast2

import app.tracking.PlaybackTracker
import cast.CastController
import cast.CastStatusListener
import com.sydarix.qub.common.media.PlayerMediaType
import com.sydarix.qub.common.media.dto.MediaItem
import com.sydarix.qub.common.media.dto.TypologyEnum
import playback2.MediaPlayer2
import playback2.PlayerStateListener

class SwitchingPlayer(
    private val castService: CastController,
    private val playerAnalytics: PlaybackTracker,
    private val localPlayer: MediaPlayer2,
    private val castPlayer: MediaPlayer2,
    private val playertype: String,
    private val playerMediaType: PlayerMediaType,
    private val typology: TypologyEnum
) : MediaPlayer2, CastStatusListener {


    /**
     * Last known cast connection state, set from castService on each load and afterwards changed
     * only by applyConnection, so comparing against it detects real transitions.
     */
    private var connected = false

    /**
     * Second condition for choosing the cast player; while false the local player stays active
     * even when connected.
     */
    private var useCast = false


    /**
     * Snapshot taken by saveState from the outgoing player and read after the switch; position
     * falls back to 0 when the player reports null.
     */
    private var savedPosition = 0L
    private var wasPlaying = false
    /**
     * While null, a connection change only updates the flag and analytics, with no save, pause or
     * restore.
     */
    private var currentMedia: MediaItem? = null

    /**
     * Runs after the connection flag flips, so activePlayer already resolves to the incoming
     * player; media is reloaded when playback was running before or when that player also listens
     * for cast status.
     */
    private fun restoreState() {
        activePlayer.seekTo(savedPosition)
        activePlayer.release()
        if (wasPlaying || activePlayer is CastStatusListener) {
            activePlayer.loadMediaTrack(currentMedia)
        }
    }

    private fun saveState() {
        savedPosition = activePlayer.getCurrentPosition() ?: 0L
        wasPlaying = activePlayer.isPlaying
    }

    private fun trackPlayback(playing: Boolean) {
        if (playing) {
            playerAnalytics.onCastingStart(currentMedia)
        } else {
            playerAnalytics.onCastingEnd(currentMedia)
        }
    }

    /**
     * Called before the flag flips, so with no prior connection it reports the ending of local
     * playback that is being paused for an arriving cast session.
     */
    private fun trackProgress() {
        if (activePlayer == localPlayer && !connected) {
            playerAnalytics.onEnding(currentMedia, savedPosition)
        }
    }

    /**
     * Order matters: saving and pausing use activePlayer under the old flag, restoring uses it
     * under the new one. Example: local playing at 30000 ms, useCast true, cast connects: 30000
     * saved, local paused, ending reported, flag set, cast player seeks to 30000 and loads the
     * media.
     */
    private fun applyConnection(connected: Boolean) {
        if (this.connected != connected) {
            trackPlayback(connected)
        }
        currentMedia?.let {
            saveState()
            if (wasPlaying) {
                activePlayer.pause()
                trackProgress()
            }
        }
        this.connected = connected
        currentMedia?.let {
            restoreState()
        }
    }

    /**
     * Evaluated on every access, so the same call reaches different players before and after
     * connected changes.
     */
    private val activePlayer: MediaPlayer2
        get() = if (isUsingCast() && connected) castPlayer else localPlayer

    override fun setMuted(muted: Boolean) {
        castService.removeCastStatusListener(this)
        activePlayer.setMuted(muted)
        if (muted) {
            castPlayer.setMuted(true)
        }
        currentMedia = null
    }

    override val isIdle: Long? get() {
        return activePlayer.isIdle
    }

    override fun stop2() {
        activePlayer.stop2()
    }

    /**
     * Must precede any cast callback handling: it syncs connected, subscribes this object, then
     * loads through whichever player that state selects.
     */
    override fun loadMediaTrack(media: MediaItem?) {
        connected = castService.isConnected
        castService.addCastStatusListener(this)
        currentMedia = media
        activePlayer.loadMediaTrack(media)
    }

    override fun setStartPosition(pos: Long) {
        activePlayer.setStartPosition(pos)
    }

    override fun setShuffleEnabled(enabled: Boolean) {
        useCast = enabled
    }

    override fun getCurrentPosition(): Long? {
        return activePlayer.getCurrentPosition()
    }

    override val playerType: PlayerMediaType get() {
        return playerMediaType
    }

    override fun getType(): String? {
        return playertype
    }

    override fun getTypology(): TypologyEnum {
        return typology
    }

    /**
     * Repeated reports of the same state are ignored, so applyConnection runs only on actual
     * transitions.
     */
    override fun onCastStatusChanged(connected: Boolean) {
        if (this.connected != connected) {
            applyConnection(connected)
        }
    }

    /**
     * Registered on both players so the listener keeps receiving events after a switch.
     */
    override fun addStateListener(listener: PlayerStateListener) {
        localPlayer.addStateListener(listener)
        castPlayer.addStateListener(listener)
    }

    override val isPlaying: Boolean get() {
        return activePlayer.isPlaying
    }

    override val isReady: Boolean get() {
        return isUsingCast()
    }

    override fun release() {
        activePlayer.release()
    }

    fun isUsingCast(): Boolean {
        return useCast
    }

    override fun pause() {
        activePlayer.pause()
    }

    override fun play() {
        activePlayer.play()
    }

    override fun seekTo(pos: Long) {
        activePlayer.seekTo(pos)
    }

}
